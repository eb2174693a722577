/*
 * Keeps both flash icons and the camera torch in step with the torch flag; null counts as off, so
 * a missing value shows flash-off and disables the torch.
 */
package scan

import id.co.velrotro.app.R

class FlashToggleObserver(private val fragment: ScanFragment): (Boolean?) -> Unit {
    override fun invoke(torch: Boolean?) {
        if(torch == true){
            fragment.binding!!.icon2.setImageResource(R.drawable.ic_flash_on)
            fragment.binding!!.icon3.setImageResource(R.drawable.ic_flash_on)
            fragment.camera?.cameraControl?.enableTorch(true)
        }else{
            fragment.binding!!.icon2.setImageResource(R.drawable.ic_flash_off)
            fragment.binding!!.icon3.setImageResource(R.drawable.ic_flash_off)
            fragment.camera?.cameraControl?.enableTorch(false)
        }
    }
}
