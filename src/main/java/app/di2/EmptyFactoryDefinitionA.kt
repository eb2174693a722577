/*
 * Returns a new EditPostPhotoAdapter with no arguments, so neither p1 nor p2 is read.
 */
package app.di2

import app.lifestyle.wiring.EditPostPhotoAdapter

internal object EmptyFactoryDefinitionA : Function2<c50.f, z40.a_2, EditPostPhotoAdapter> {
    override fun invoke(p1: c50.f, p2: z40.a_2): EditPostPhotoAdapter {
        return EditPostPhotoAdapter()
    }
}
