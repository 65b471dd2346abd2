package app.main;

import android.net.Uri;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.bean.BasicDataBean;
import com.vr9.cv62.tvl.bean.DetailDataBean;

import app.main.data.DetailLoadCallback;

import java.io.IOException;

/**
 * Class `QueryResultCallback` handles the result of a query: it shows the loaded item
 * and plays its pronunciation audio, if any.
 */
public class QueryResultCallback implements DetailLoadCallback {

    public final MainActivity activity;

    public QueryResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(BasicDataBean basic, DetailDataBean detailed) {
        // The loading indicator is dismissed first on every result, before any null check.
        MainActivity.dismissLoadingFor(activity);

        // Adjust the current story according to the new data.
        MainActivity.setCurrentBean(activity, basic);

        // If there is no current story, report an error.
        if (MainActivity.getCurrentBean(activity) == null) {
            // A null basic bean stops here with an error dialog.
            MainActivity.showErrorDialog(activity);
        }
        // Otherwise, process the data if it has a title.
        else {
            // Items with a null or empty title show nothing and raise no error.
            if (MainActivity.getCurrentBean(activity).getTitle() != null && MainActivity.getCurrentBean(activity).getTitle().length() > 0) {
                // Present the title.
                MainActivity.setupTitleGridFor(activity, MainActivity.getCurrentBean(activity));

                // Present the story text.
                MainActivity.setStoryTextFor(activity, MainActivity.getCurrentBean(activity));


                // If there is a pronunciation address for the story, play it.
                String pronunciation = MainActivity.getCurrentBean(activity).getPronunciation();
                // The pronunciation must be non-null once a title exists, and empty means no
                // audio. The player is reset to idle before a new data source. prepareAsync
                // returns before the player is ready.
                if (!pronunciation.isEmpty()) {
                    // Convert the pronunciation string to a media item URI.
                    Uri mediaItemUri = Uri.parse(pronunciation);

                    // Prepare the media player to play the pronunciation.
                    try {
                        // Set the play-audio flag.
                        MainActivity.setCanPlayAudio(activity, true);

                        // Reset the player before loading new audio.
                        MainActivity.getPlayer(activity).reset();

                        // Set the media player's media item to the pronunciation URI.
                        MainActivity.getPlayer(activity).setDataSource(activity, mediaItemUri);

                        // Asynchronously prepare the player to play the media item.
                        MainActivity.getPlayer(activity).prepareAsync();
                    }
                    // If an error occurs, report it.
                    catch (IOException e) {
                        // Only IOException is caught. The play flag is already set by then and
                        // stays true after a failure.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
