// Stand-in for io.microshow.rxffmpeg.RxFFmpegInvoke (served by no registry). The app only
// implements its listener (app.mapper.FfmpegCompressListener); no app code runs an ffmpeg command,
// so only the listener contract is here.
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {
    /** Events of one ffmpeg run: finished, progress (percent and time), cancelled, failed. */
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
