/*
 * Gson TypeToken subclass that captures List<ModelSplashInitilization.WallPaper>, so the element
 * type survives erasure when a JSON array is deserialized.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ModelSplashInitilization;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WallPaperListType extends TypeToken<List<ModelSplashInitilization.WallPaper>> {
    public WallPaperListType(MainDashBoardActivity activity) {}
}
