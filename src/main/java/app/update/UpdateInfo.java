/*
 * The fields start null and are filled from the reply; MainActivity's AppState creates the
 * instance held in appState.updateInfo.
 */
package app.update;

/**
 * The newest version the server offers, as the updateapk reply gives it (JsBridgeHandler): its
 * versionCode, the prompt's title and text, and where the APK is downloaded from (root).
 */
public class UpdateInfo {
    public Integer versionCode;
    public String title;
    public String content;
    public String downloadUrl;
}
