/*
 * Read-side contract for app content: Flow streams of features, questions, signs, topics, images
 * and videos, some keyed by a String argument, plus LiveData for feature and important-message
 * state.
 */
package app.billing3;

import androidx.lifecycle.LiveData;
import app.content.Image;
import kotlinx.coroutines.flow.Flow;
import java.util.List;
import java.util.Map;

public interface NetworkActions {

    /**
     * The one stream here with a typed element, mapping String keys to Image values.
     */
    Flow<Map<String, Image>> getImages();

    LiveData getFeaturesState();

    Flow getFeatures();

    Flow getSignCategories();

    Flow getFeatureFlow(String str);

    Flow getQuestionsForFeature(String str);

    Flow getFeatureSummary(String str);

    LiveData getImportantMessagesState();

    Flow getFeatureItems(String str);

    Flow getImagesFlow();

    Flow getVideos();

    Flow getFeatureStream(String str);

    Flow getSigns();

    Flow getQuestionsByPath(String str);

    Flow getFeatureDetails(String str);

    Flow getTopics();

    Flow getFeatureTitles(String str);

    Flow getSubtopics();
}
