/*
 * Holds built-in defaults for the app's configuration, built once in a static initializer:
 * products, remote-config defaults, locales, and the quiz, sign, test, course, feature, sale and
 * drawable setups. Most setup maps are keyed first by the string "b", then by a feature id or a
 * TestType. Feature ids such as "carCourse", "defaultTest" and "carCaseStudies" tie the maps to
 * one another, so renaming an id means changing every map that uses it. The static block assigns
 * fields in dependency order. getPaymentProviders returns a list of three AuthProvider values.
 */
package app.di;

import app.config4.ContentKind;
import app.firebase.decode.TestSetupDefaults;
import app.home.AppDefaultDrawables;
import app.home.ClientClassInfo;
import app.home.QuizItem;
import app.home.HomeFeatureSetup;
import app.home.Language;
import app.home.ProgressUiSetup;
import app.home.QuizTopicProgressParameters;
import app.home.SaleContent;
import app.home.SaleImageContent;
import app.home.SaleSetup;
import app.home.SelectableTopics;
import app.home.TestType;
import app.home.TitledDescription;
import app.migration.SettingsDefaults;
import app.purchase.ui.ListLayoutSpec;
import app.purchase.ui.SignsFeatureSetup;
import app.purchase.ui.SimpleLayoutSpec;
import app.serialization.AuthProvider;

import com.zalvovik.testapp.data.GooglePlayProductInfo;
import com.zalvovik.testapp.data.RemoteConfigData;
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import quiz.ui2.ContentType;

import kotlin.Unit;

import kotlin.Pair;
import java.util.Collections;

public abstract class AppDefaults {

    public static final SettingsDefaults defaultSettings;
    public static final Map productInfoMap;
    public static final RemoteConfigData remoteConfigDefaults;
    public static final Map languageLocales;

    public static final Map<String, GooglePlayProductInfo> productInfos;
    /**
     * Maps the content ids named by the quizSetups entries ("questions", "caseStudyQuestions",
     * "signQuestions") to TRUE.
     */
    public static final Object quizFeatureFlags;
    public static final List languages;
    public static final List questionTypes;
    public static final Map quizSetups;
    public static final Map signSetups;
    public static final Map testSetups;
    public static final Map courseSetups;
    public static final Map featureSetups;
    public static final Map rootSetups;
    public static final Map defaultMaps;

    static {
        // Must stay ahead of productInfoMap, which reads it; Java rejects a read of a blank static
        // final before it is assigned. A one-element list with English as its only entry.
        languages = Collections.singletonList(Language.English);

        productInfoMap = MapsKt.mapOf(new Pair("b", new ClientClassInfo(languages)));

        // The arguments are positional, so their meaning is set by RemoteConfigData's parameter
        // order; check that order before changing any value.
        remoteConfigDefaults = new RemoteConfigData(false, 2L, 2L, false, null,
                null, null, null, true, null, null, true, 2L, 3L, null, null,
                2L, null, false, false, null, 0, 4114161, null);

        languageLocales = MapsKt.mapOf(new Pair("en", "en_GB"));

        // Each product is keyed by the same id it carries as its first argument. "forever" passes
        // -1 where the other two pass a positive number, and it sets two ids where the others set
        // one.
        productInfos = MapsKt.mapOf(new Pair("week",
                        new GooglePlayProductInfo.Client("week", 604800L, false, null,
                                2132017433, null, 40, null)),
                new Pair("month",
                        new GooglePlayProductInfo.Client("month", 2678400L, false, null,
                                2132017433, null, 40, null)),
                new Pair("forever",
                        new GooglePlayProductInfo.Client("forever", -1L, false, null,
                                2132017434, 2132017435, 12, null)));

        quizFeatureFlags = MapsKt.mapOf(new Pair("questions", Boolean.TRUE),
                new Pair("caseStudyQuestions", Boolean.TRUE),
                new Pair("signQuestions", Boolean.TRUE));
        // Must be assigned before quizSetups, which shares this one list among four of its
        // entries.
        questionTypes = CollectionsKt.listOf(ContentType.Videos, ContentType.Text,
                ContentType.Images);
        // kotlin mapOf keeps insertion order, so iteration follows the order written here.
        // "carCaseStudies" gets its own two-item list, without Videos.
        quizSetups = MapsKt.mapOf(new Pair("b",
                MapsKt.mapOf(
                        new Pair("freeTest",
                                new QuizFeatureClientSetup("questions", 252, questionTypes)),
                        new Pair("defaultTest",
                                new QuizFeatureClientSetup("questions", 188, questionTypes)),
                        new Pair("signTest",
                                new QuizFeatureClientSetup("signQuestions", 252, questionTypes)),
                        new Pair("carCourse",
                                new QuizFeatureClientSetup("questions", 252, questionTypes)),
                        new Pair("carCaseStudies",
                                new QuizFeatureClientSetup("caseStudyQuestions", 508,
                                        CollectionsKt.listOf(ContentType.Text, ContentType.Images))))));

        // Passed twice to ListLayoutSpec, so both of those arguments change together.
        float signSize = 80;
        signSetups = MapsKt.mapOf(new Pair("b",
                MapsKt.mapOf(new Pair("signs",
                        new SignsFeatureSetup(new ListLayoutSpec(signSize, signSize, true), new
                                SimpleLayoutSpec(3))))));
        // One TestSetupDefaults instance is shared by three keys, so any change made through one
        // key shows under all three.
        TestSetupDefaults testSetupDefaults = new TestSetupDefaults();
        testSetups = MapsKt.mapOf(new Pair("b",
                MapsKt.mapOf(new Pair("defaultTest", testSetupDefaults),
                        new Pair("signTest", testSetupDefaults),
                        new Pair("carCourse", testSetupDefaults))));
        // Keyed by TestType. "carCourse", "carCaseStudies" and "defaultTest" have matching entries
        // in quizSetups, and "signs" matches the key in signSetups.
        courseSetups = MapsKt.mapOf(new Pair("b",
                MapsKt.mapOf(new Pair(TestType.TheoryCourse, new HomeFeatureSetup("carCourse",
                                ContentKind.Course)),
                        new Pair(TestType.CaseStudies,
                                new HomeFeatureSetup("carCaseStudies", ContentKind.Course)),
                        new Pair(TestType.JalleRo,
                                new HomeFeatureSetup("carJalleRo", ContentKind.Course)),
                        new Pair(TestType.Signs,
                                new HomeFeatureSetup("signs", ContentKind.Signs)),
                        new Pair(TestType.DefaultTest,
                                new HomeFeatureSetup("defaultTest", ContentKind.Quiz)))));
        // This one instance is passed three times to SelectableTopics below.
        QuizTopicProgressParameters topicProgressParameters = new QuizTopicProgressParameters();
        // Both ids are keys of quizSetups.
        List progressTests = CollectionsKt.listOf("defaultTest", "signTest");
        TitledDescription carCourseDescription = new TitledDescription(2132017427, 2132017310);
        Unit emptyMarker = Unit.INSTANCE;
        featureSetups = MapsKt.mapOf(new Pair("b",
                new ProgressUiSetup(progressTests,
                        MapsKt.mapOf(new Pair("carCourse", carCourseDescription),
                                new Pair("defaultTest", new QuizItem()),
                                new Pair("carCaseStudies",
                                        new TitledDescription(2132017425, 2132017256)),
                                new Pair("carJalleRo",
                                        new TitledDescription(2132017429, 2132017420))),
                        MapsKt.mapOf(new Pair("defaultTest",
                                new SelectableTopics(topicProgressParameters,
                                        topicProgressParameters, topicProgressParameters))),
                        22)));
        rootSetups = MapsKt.mapOf(new Pair("b",
                new SaleSetup(true, new SaleContent(new SaleImageContent(2), null, null,
                        null, null, null, null,
                        null, null, 510))));
        defaultMaps = MapsKt.mapOf(new Pair("b", new AppDefaultDrawables()));
        defaultSettings = new SettingsDefaults();
    }

    /**
     * Builds a new list on each call, in the order facebook, google, apple.
     */
    public static final List getPaymentProviders() {
        return CollectionsKt.listOf(AuthProvider.facebook, AuthProvider.google,
                AuthProvider.apple);
    }

}
