package app.info;

public class AppInfo {

    /**
     * The app's title in English, shown on the settings page.
     */
    public static String getEnglishTitle() {
        return "Idiom Dictionary";
    }
}
