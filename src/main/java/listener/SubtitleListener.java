/*
 * Callback pair for a subtitle fetch: the loaded list with its origin flag, or failure.
 */
package listener;

import java.util.List;

import model.Subtitle;

public interface SubtitleListener {
    void onSubtitlesLoaded(List<Subtitle> subtitles, Boolean fromPage);

    void onSubtitlesFailed();
}
