/*
 * Binds the home screen layout to a CombinedViewModel. It shows a premium purchase block, a
 * notice, five test sections and a test count line. The constructor stores the inflated views in
 * fields, sets dirtyFlags to 128 and requests a rebind. executeBindings then reads the view
 * model's LiveData and StateFlow sources and registers each under an id from 0 to 5. When a source
 * changes, onFieldChange sets bit 1 << id in dirtyFlags, and the next executeBindings pass
 * recomputes only the groups whose masks include that bit; clicks on the buy button reach
 * onProviderClick, which logs an analytics event.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.analytics.AnalyticsEvent;
import app.config4.Feature;
import app.home.HomeFeatureSetup;
import app.home.SaleContent;
import app.home.SaleSetup;
import app.home.TestType;
import app.main.tasks.CombinedViewModel;

import com.zalvovik.testapp.R;
import com.zalvovik.testapp.data.RemoteConfigData;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kotlinx.coroutines.flow.StateFlow;

import strings.StringJoins;
import textformat.TextFormatAdapters;
import viewstate.VisibilityAdapters;

import java.util.Map;

/**
 * Binding for the fragment_home layout that also acts as its own click callback target. Every view
 * reference is final and assigned once in the constructor. The mutable state is dirtyFlags and the
 * viewModel field read from the superclass.
 */
public final class HomePremiumBinding extends LoginBinding implements callbacks.OnProviderClickListener {
    /**
     * Maps each listed view id to its slot in the views array built by mapBindings. Slots 23 to 48
     * hold views that are only handed to the superclass constructor; slot 49 is the loading indicator.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131361897, 23);
        viewIds.put(2131361964, 24);
        viewIds.put(2131362461, 25);
        viewIds.put(2131362510, 26);
        viewIds.put(2131362158, 27);
        viewIds.put(2131362028, 28);
        viewIds.put(2131362535, 29);
        viewIds.put(2131362532, 30);
        viewIds.put(2131362027, 31);
        viewIds.put(2131362373, 32);
        viewIds.put(2131362534, 33);
        viewIds.put(2131362533, 34);
        viewIds.put(2131362366, 35);
        viewIds.put(2131362504, 36);
        viewIds.put(2131362503, 37);
        viewIds.put(2131362502, 38);
        viewIds.put(2131362361, 39);
        viewIds.put(2131361942, 40);
        viewIds.put(2131362149, 41);
        viewIds.put(2131362423, 42);
        viewIds.put(2131361916, 43);
        viewIds.put(2131361915, 44);
        viewIds.put(2131361914, 45);
        viewIds.put(2131362370, 46);
        viewIds.put(2131362369, 47);
        // The loading indicator is keyed by its resource constant, not a literal, and takes slot
        // 49, the last of the 50 slots; SparseIntArray lookups do not depend on the order of these
        // put calls.
        viewIds.put(R.id.loading_indicator, 49);
        viewIds.put(2131361883, 48);
    }

    public final LinearLayout bilteknikContainer;
    public final TextView bilteknikSubtitle;
    public final TextView bilteknikTitle;
    public final LinearLayout buyPremiumContainer;
    public final Button buyPremiumButton;
    public final TextView caseStudiesSubtitle;
    public final TextView caseStudiesTitle;
    public final LinearLayout caseStudiesContainer;
    public final TextView defaultTestSubtitle;
    public final TextView jalleRoSubtitle;
    public final TextView jalleRoTitle;
    public final LinearLayout jalleRoContainer;
    /**
     * Created in the constructor with callback id 1 and attached to buyPremiumButton on a binding
     * pass that includes bit 128.
     */
    public final callbacks.ProviderClickCallback premiumClickListener;
    public final TextView premiumDescriptionText;
    public final LinearLayout premiumNoticeContainer;
    public final TextView premiumPriceText;
    public final TextView signsSubtitle;
    public final TextView signsTitle;
    public final LinearLayout signsContainer;
    /**
     * Receives the optional emoji prefix followed by a resource string, rebuilt whenever the quiz
     * group is dirty.
     */
    public final TextView testCountText;
    public final TextView theoryCourseSubtitle;
    public final TextView theoryCourseTitle;
    public final LinearLayout theoryCourseContainer;
    public final ProgressBar loadingIndicator;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark the sources registered under ids 0 to 5 (noticeHidden,
     * remoteConfig, premium, sale, results, quiz), and 128 asks for a full pass. onFieldChange and
     * the constructor set bits, and executeBindings reads and clears them; after construction
     * every access holds this object's lock.
     */
    public long dirtyFlags;

    public HomePremiumBinding(final View root) {
        // The array has 50 slots: slot 0 is the root, slots 1 to 22 are the fields below, and
        // slots 23 to 49 come from viewIds. Raising the slot count or indices must keep all three
        // ranges in step.
        this(root, mapBindings(null, root, 50, null, viewIds));
    }

    /**
     * Inflates fragment_home and binds it.
     */
    public static HomePremiumBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Passes the parent and attach flag straight to LayoutInflater, then binds the returned
        // view through the public constructor, which builds the views array with mapBindings.
        return new HomePremiumBinding(inflater.inflate(R.layout.fragment_home, root, attachToRoot));
    }

    /**
     * Each slot's cast must match the view type at that position in the layout, or construction
     * fails with ClassCastException.
     */
    private HomePremiumBinding(final View root, final Object[] views) {
        // The superclass receives the layout root from slot 0 as its coordinatorLayout, plus views
        // from the viewIds range, each cast to the type the superclass expects in that position.
        super(root, (ComposeView) views[48], (Button) views[45], (TextView) views[44], (TextView) views[43],
                (Button) views[40], (CollapsingToolbarLayout) views[24],
                (CoordinatorLayout) views[0], (LinearLayout) views[31], (ComposeView) views[28],
                (Button) views[41], (Button) views[39], (ComposeView) views[35], (Button) views[47],
                (Button) views[46], (Button) views[32], (Button) views[42], (ComposeView) views[25],
                (Button) views[38], (TextView) views[37], (TextView) views[36],
                (MaterialToolbar) views[26], (Button) views[30], (TextView) views[34],
                (LinearLayout) views[33], (LinearLayout) views[29]);
        // All 64 bits are set while fields are assigned; the synchronized assignment below narrows
        // this to the single full-pass bit 128.
        this.dirtyFlags = -1L;
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.coordinatorLayout.setTag(null);
        // Slots 1 to 22 each become a field of this class, and every one of them is written by
        // executeBindings.
        this.buyPremiumContainer = (LinearLayout) views[1];
        this.buyPremiumContainer.setTag(null);
        this.caseStudiesContainer = (LinearLayout) views[10];
        this.caseStudiesContainer.setTag(null);
        this.caseStudiesTitle = (TextView) views[11];
        this.caseStudiesTitle.setTag(null);
        this.caseStudiesSubtitle = (TextView) views[12];
        this.caseStudiesSubtitle.setTag(null);
        this.jalleRoContainer = (LinearLayout) views[13];
        this.jalleRoContainer.setTag(null);
        this.jalleRoTitle = (TextView) views[14];
        this.jalleRoTitle.setTag(null);
        this.jalleRoSubtitle = (TextView) views[15];
        this.jalleRoSubtitle.setTag(null);
        this.signsContainer = (LinearLayout) views[16];
        this.signsContainer.setTag(null);
        this.signsTitle = (TextView) views[17];
        this.signsTitle.setTag(null);
        this.signsSubtitle = (TextView) views[18];
        this.signsSubtitle.setTag(null);
        this.bilteknikContainer = (LinearLayout) views[19];
        this.bilteknikContainer.setTag(null);
        this.premiumPriceText = (TextView) views[2];
        this.premiumPriceText.setTag(null);
        this.bilteknikTitle = (TextView) views[20];
        this.bilteknikTitle.setTag(null);
        this.bilteknikSubtitle = (TextView) views[21];
        this.bilteknikSubtitle.setTag(null);
        this.premiumNoticeContainer = (LinearLayout) views[22];
        this.premiumNoticeContainer.setTag(null);
        this.premiumDescriptionText = (TextView) views[3];
        this.premiumDescriptionText.setTag(null);
        this.buyPremiumButton = (Button) views[4];
        this.buyPremiumButton.setTag(null);
        this.theoryCourseContainer = (LinearLayout) views[5];
        this.theoryCourseContainer.setTag(null);
        this.theoryCourseTitle = (TextView) views[6];
        this.theoryCourseTitle.setTag(null);
        this.theoryCourseSubtitle = (TextView) views[7];
        this.theoryCourseSubtitle.setTag(null);
        this.testCountText = (TextView) views[8];
        this.testCountText.setTag(null);
        this.defaultTestSubtitle = (TextView) views[9];
        this.defaultTestSubtitle.setTag(null);
        this.loadingIndicator = (ProgressBar) views[49];
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // The id 1 passed here is the callback id. Clicks arrive in onProviderClick, which
        // ignores the id.
        this.premiumClickListener = new callbacks.ProviderClickCallback(this, 1);
        // Only bit 128 remains, and every mask in executeBindings includes it, so the first pass
        // recomputes every group and attaches the click listener.
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        // Schedules executeBindings instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public final void onProviderClick(final int type) {
        // Copied to a local so the null check and the call use the same reference; with no view
        // model the click does nothing.
        final CombinedViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.logEvent(AnalyticsEvent.HomePremiumButton);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change reported by
            // onFieldChange during this pass sets a fresh bit for the next pass and is not wiped
            // here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CombinedViewModel viewModel = this.viewModel;
        // The notice is only considered when its text resource is not empty
        if ((dirtyFlags & 193L) != 0L) {
            if (!this.premiumNoticeContainer.getResources().getString(2132017896).isEmpty()) {
                dirtyFlags |= 134217728L;
            } else {
                dirtyFlags |= 67108864L;
            }
        }
        // 8 is View.GONE and 0 is View.VISIBLE in every visibility value below.
        final int goneVisibility = 8;
        boolean isPremium = false;
        String price = null;
        String saleDescription = null;
        String saleButton = null;
        int theoryVisibility = 0;
        int hazardVisibility = 0;
        int caseStudiesVisibility = 0;
        int bilteknikVisibility = 0;
        int signsVisibility = 0;
        String defaultSubtitleText = null;
        String defaultEmoji = null;
        String bilteknikSubtitleText = null;
        String bilteknikTitleText = null;
        String signsTitleText = null;
        String signsSubtitleText = null;
        String hazardTitleText = null;
        String hazardSubtitleText = null;
        String caseStudiesSubtitleText = null;
        String caseStudiesTitleText = null;
        String theorySubtitleText = null;
        String theoryTitleText = null;
        boolean defaultSubtitleMissing = false;
        boolean defaultEmojiMissing = false;
        boolean bilteknikSubtitleMissing = false;
        boolean bilteknikTitleMissing = false;
        boolean signsTitleMissing = false;
        boolean signsSubtitleMissing = false;
        boolean hazardTitleMissing = false;
        boolean hazardSubtitleMissing = false;
        boolean caseStudiesSubtitleMissing = false;
        boolean caseStudiesTitleMissing = false;
        boolean theorySubtitleMissing = false;
        boolean theoryTitleMissing = false;
        // 254 covers bits 2 through 128, every source except noticeHidden; each inner block then
        // tests its own narrower mask.
        if ((dirtyFlags & 254L) != 0L) {
            // 198 is 128 + 64 + 4 + 2, so the premium flag (registration 2) or the remote config
            // (registration 1) triggers it, because buy-section visibility depends on both.
            if ((dirtyFlags & 198L) != 0L) {
                LiveData<Boolean> premium = null;
                if (viewModel != null) {
                    premium = viewModel.premiumRepository.getIsPremium();
                }
                // Registering under id 2 keeps this LiveData observed, so a later change arrives
                // in onFieldChange as case 2 and sets bit 4.
                updateLiveDataRegistration(2, premium);
                Boolean premiumValue = null;
                if (premium != null) {
                    premiumValue = premium.getValue();
                }
                // A missing view model, missing LiveData or unset value all count as not premium.
                if (premiumValue == null) {
                    isPremium = false;
                } else {
                    isPremium = premiumValue;
                }
                if ((dirtyFlags & 198L) != 0L) {
                    if (isPremium) {
                        // Bit 8192 records a premium user and 4096 a non-premium one; 4096 later
                        // gates the remote config lookup.
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            }
            // 200 is 128 + 64 + 8: the sale StateFlow, registered under id 3, drives the price,
            // description and button texts.
            if ((dirtyFlags & 200L) != 0L) {
                StateFlow<SaleSetup> sale = null;
                if (viewModel != null) {
                    sale = viewModel.homeRepository.getSaleSetup();
                }
                // StateFlow sources register through the ViewDataBindingKtx helper instead of
                // updateLiveDataRegistration, but still report changes to onFieldChange under
                // their id.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, sale);
                SaleSetup saleValue = null;
                if (sale != null) {
                    saleValue = sale.getValue();
                }
                SaleContent content = null;
                if (saleValue != null) {
                    content = saleValue.content;
                }
                String saleTitle = null;
                if (content != null) {
                    saleButton = content.saleCtaButton;
                    saleTitle = content.saleCtaTitle;
                    saleDescription = content.saleCtaDesc;
                }
                // The price is a resource string, one space, then the sale title; for a resource
                // text A and title B the view shows "A B".
                price = this.premiumPriceText.getResources().getString(2132017850) + " " + saleTitle;
            }
            // 208 is 128 + 64 + 16: the results map (registration 4) decides which of the five
            // test sections are shown.
            if ((dirtyFlags & 208L) != 0L) {
                LiveData<Map<TestType, HomeFeatureSetup>> resultsState = null;
                if (viewModel != null) {
                    resultsState = viewModel.homeRepository.getResultsState();
                }
                updateLiveDataRegistration(4, resultsState);
                Map<TestType, HomeFeatureSetup> resultsMap = null;
                if (resultsState != null) {
                    resultsMap = resultsState.getValue();
                }
                HomeFeatureSetup theory = null;
                HomeFeatureSetup hazard = null;
                HomeFeatureSetup caseStudies = null;
                HomeFeatureSetup bilteknik = null;
                HomeFeatureSetup signs = null;
                if (resultsMap != null) {
                    theory = resultsMap.get(TestType.TheoryCourse);
                    // The JalleRo entry is held in the hazard locals and drives the jalleRo views.
                    hazard = resultsMap.get(TestType.JalleRo);
                    caseStudies = resultsMap.get(TestType.CaseStudies);
                    bilteknik = resultsMap.get(TestType.Bilteknik);
                    signs = resultsMap.get(TestType.Signs);
                }
                // A section is hidden when the map is null or lacks its TestType. For example, a
                // map holding only TheoryCourse and Signs leaves those two containers at 0 and the
                // other three at 8.
                boolean theoryHidden = theory == null;
                boolean hazardHidden = hazard == null;
                boolean caseHidden = caseStudies == null;
                boolean bilteknikHidden = bilteknik == null;
                boolean signsHidden = signs == null;
                if ((dirtyFlags & 208L) != 0L) {
                    if (theoryHidden) {
                        dirtyFlags |= 2199023255552L;
                    } else {
                        dirtyFlags |= 1099511627776L;
                    }
                }
                if ((dirtyFlags & 208L) != 0L) {
                    if (hazardHidden) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                if ((dirtyFlags & 208L) != 0L) {
                    if (caseHidden) {
                        dirtyFlags |= 562949953421312L;
                    } else {
                        dirtyFlags |= 281474976710656L;
                    }
                }
                if ((dirtyFlags & 208L) != 0L) {
                    if (bilteknikHidden) {
                        dirtyFlags |= 2251799813685248L;
                    } else {
                        dirtyFlags |= 1125899906842624L;
                    }
                }
                if ((dirtyFlags & 208L) != 0L) {
                    if (signsHidden) {
                        dirtyFlags |= 140737488355328L;
                    } else {
                        dirtyFlags |= 70368744177664L;
                    }
                }
                theoryVisibility = theoryHidden ? 8 : 0;
                hazardVisibility = hazardHidden ? 8 : 0;
                caseStudiesVisibility = caseHidden ? 8 : 0;
                bilteknikVisibility = bilteknikHidden ? 8 : 0;
                signsVisibility = signsHidden ? 8 : 0;
            }
            // 224 is 128 + 64 + 32: the quiz feature map (registration 5) supplies titles,
            // subtitles and the default test emoji.
            if ((dirtyFlags & 224L) != 0L) {
                LiveData<Map<TestType, Feature>> quizState = null;
                if (viewModel != null) {
                    quizState = viewModel.homeQuizState;
                }
                updateLiveDataRegistration(5, quizState);
                Map<TestType, Feature> quizMap = null;
                if (quizState != null) {
                    quizMap = quizState.getValue();
                }
                Feature defaultTest = null;
                Feature bilteknik = null;
                Feature signs = null;
                Feature hazard = null;
                Feature caseStudies = null;
                Feature theory = null;
                if (quizMap != null) {
                    defaultTest = quizMap.get(TestType.DefaultTest);
                    bilteknik = quizMap.get(TestType.Bilteknik);
                    signs = quizMap.get(TestType.Signs);
                    hazard = quizMap.get(TestType.JalleRo);
                    caseStudies = quizMap.get(TestType.CaseStudies);
                    theory = quizMap.get(TestType.TheoryCourse);
                }
                // Titles come from getResultPath and subtitles from description; DefaultTest
                // supplies a subtitle and the emoji but no title.
                if (defaultTest != null) {
                    defaultSubtitleText = defaultTest.description;
                    defaultEmoji = defaultTest.emoji;
                }
                if (bilteknik != null) {
                    bilteknikSubtitleText = bilteknik.description;
                    bilteknikTitleText = bilteknik.getResultPath();
                }
                if (signs != null) {
                    signsTitleText = signs.getResultPath();
                    signsSubtitleText = signs.description;
                }
                if (hazard != null) {
                    hazardTitleText = hazard.getResultPath();
                    hazardSubtitleText = hazard.description;
                }
                if (caseStudies != null) {
                    caseStudiesSubtitleText = caseStudies.description;
                    caseStudiesTitleText = caseStudies.getResultPath();
                }
                if (theory != null) {
                    theorySubtitleText = theory.description;
                    theoryTitleText = theory.getResultPath();
                }
                // Each flag is true when the map, its entry or the field itself was null; the
                // flags pick the resource fallbacks applied after this block.
                defaultSubtitleMissing = defaultSubtitleText == null;
                defaultEmojiMissing = defaultEmoji == null;
                bilteknikSubtitleMissing = bilteknikSubtitleText == null;
                bilteknikTitleMissing = bilteknikTitleText == null;
                signsTitleMissing = signsTitleText == null;
                signsSubtitleMissing = signsSubtitleText == null;
                hazardTitleMissing = hazardTitleText == null;
                hazardSubtitleMissing = hazardSubtitleText == null;
                caseStudiesSubtitleMissing = caseStudiesSubtitleText == null;
                caseStudiesTitleMissing = caseStudiesTitleText == null;
                theorySubtitleMissing = theorySubtitleText == null;
                theoryTitleMissing = theoryTitleText == null;
                if ((dirtyFlags & 224L) != 0L) {
                    if (defaultSubtitleMissing) {
                        dirtyFlags |= 33554432L;
                    } else {
                        dirtyFlags |= 16777216L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (defaultEmojiMissing) {
                        dirtyFlags |= 137438953472L;
                    } else {
                        dirtyFlags |= 68719476736L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (bilteknikSubtitleMissing) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (bilteknikTitleMissing) {
                        dirtyFlags |= 549755813888L;
                    } else {
                        dirtyFlags |= 274877906944L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (signsTitleMissing) {
                        dirtyFlags |= 2147483648L;
                    } else {
                        dirtyFlags |= 1073741824L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (signsSubtitleMissing) {
                        dirtyFlags |= 8589934592L;
                    } else {
                        dirtyFlags |= 4294967296L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (hazardTitleMissing) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (hazardSubtitleMissing) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (caseStudiesSubtitleMissing) {
                        dirtyFlags |= 8796093022208L;
                    } else {
                        dirtyFlags |= 4398046511104L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (caseStudiesTitleMissing) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (theorySubtitleMissing) {
                        dirtyFlags |= 34359738368L;
                    } else {
                        dirtyFlags |= 17179869184L;
                    }
                }
                if ((dirtyFlags & 224L) != 0L) {
                    if (theoryTitleMissing) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
            }
        }
        // Missing texts fall back to string resources
        if ((dirtyFlags & 224L) != 0L) {
            // Each fallback string is read from the resources of the view that will show it. An
            // empty string from a feature is not missing, so it is kept and not replaced.
            if (bilteknikSubtitleMissing) {
                bilteknikSubtitleText = this.bilteknikSubtitle.getResources().getString(2132017190);
            }
            if (caseStudiesTitleMissing) {
                caseStudiesTitleText = this.caseStudiesTitle.getResources().getString(2132017425);
            }
            if (hazardSubtitleMissing) {
                hazardSubtitleText = this.jalleRoSubtitle.getResources().getString(2132017428);
            }
            if (hazardTitleMissing) {
                hazardTitleText = this.jalleRoTitle.getResources().getString(2132017429);
            }
            if (theoryTitleMissing) {
                theoryTitleText = this.theoryCourseTitle.getResources().getString(2132017427);
            }
            if (defaultSubtitleMissing) {
                defaultSubtitleText = this.defaultTestSubtitle.getResources().getString(2132017826);
            }
            if (signsTitleMissing) {
                signsTitleText = this.signsTitle.getResources().getString(2132017431);
            }
            if (signsSubtitleMissing) {
                signsSubtitleText = this.signsSubtitle.getResources().getString(2132017860);
            }
            if (theorySubtitleMissing) {
                theorySubtitleText = this.theoryCourseSubtitle.getResources().getString(2132017426);
            }
            if (bilteknikTitleMissing) {
                bilteknikTitleText = this.bilteknikTitle.getResources().getString(2132017191);
            }
            if (caseStudiesSubtitleMissing) {
                caseStudiesSubtitleText = this.caseStudiesSubtitle.getResources().getString(2132017424);
            }
        }
        boolean emojiEmpty;
        // 68719476736 is the bit set when the default emoji is present, so isEmpty is only called
        // on a non-null emoji.
        if ((dirtyFlags & 68719476736L) != 0L && defaultEmoji != null) {
            emojiEmpty = defaultEmoji.isEmpty();
        } else {
            emojiEmpty = false;
        }
        int buyPremiumVisibility;
        boolean showNotice;
        // 134221824 is 134217728 + 4096: entered when the notice text resource is non-empty or the
        // user is not premium.
        if ((dirtyFlags & 134221824L) != 0L) {
            if ((dirtyFlags & 134217728L) != 0L) {
                // noticeHidden is only observed when the notice text is non-empty. A null value
                // counts as not hidden, so the notice shows until the LiveData holds true.
                LiveData<Boolean> noticeHidden = null;
                if (viewModel != null) {
                    noticeHidden = viewModel.noticeHidden;
                }
                updateLiveDataRegistration(0, noticeHidden);
                Boolean hidden = null;
                if (noticeHidden != null) {
                    hidden = noticeHidden.getValue();
                }
                showNotice = !(hidden == null ? false : hidden.booleanValue());
            } else {
                showNotice = false;
            }
            // Remote config is only read for non-premium users; for premium users the value stays
            // 0 here and is replaced by 8 below.
            if ((dirtyFlags & 4096L) != 0L) {
                LiveData<RemoteConfigData> remoteConfig = null;
                if (viewModel != null) {
                    remoteConfig = viewModel.remoteConfig;
                }
                updateLiveDataRegistration(1, remoteConfig);
                RemoteConfigData data = null;
                if (remoteConfig != null) {
                    data = remoteConfig.getValue();
                }
                boolean buyPremiumShouldShow;
                if (data != null) {
                    buyPremiumShouldShow = data.getBuyPremium_shouldShow();
                } else {
                    buyPremiumShouldShow = false;
                }
                // For example, shouldShow true gives 0; shouldShow false or no config data gives
                // 8.
                buyPremiumVisibility = buyPremiumShouldShow ? 0 : 8;
                if ((dirtyFlags & 4096L) != 0L) {
                    if (buyPremiumShouldShow) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }
            } else {
                buyPremiumVisibility = 0;
            }
        } else {
            buyPremiumVisibility = 0;
            showNotice = false;
        }
        // Premium users never see the buy premium section
        if ((dirtyFlags & 198L) != 0L) {
            // Overrides any remote config result, so a premium user gets 8 even when the config
            // asks to show the section.
            if (isPremium) {
                buyPremiumVisibility = 8;
            }
        } else {
            buyPremiumVisibility = 0;
        }
        int noticeVisibility;
        if ((dirtyFlags & 193L) != 0L) {
            // The text resource is checked again because the earlier check only set flag bits.
            // With empty text the notice is gone whatever noticeHidden holds.
            if (this.premiumNoticeContainer.getResources().getString(2132017896).isEmpty()) {
                showNotice = false;
            }
            if ((dirtyFlags & 193L) != 0L) {
                if (showNotice) {
                    dirtyFlags |= 35184372088832L;
                } else {
                    dirtyFlags |= 17592186044416L;
                }
            }
            // Non-empty text with noticeHidden false or null gives 0; noticeHidden true or empty
            // text gives 8.
            noticeVisibility = showNotice ? 0 : goneVisibility;
        } else {
            noticeVisibility = 0;
        }
        if ((dirtyFlags & 224L) != 0L) {
            // A missing emoji is treated like an empty one, so both drop the prefix.
            if (defaultEmojiMissing) {
                emojiEmpty = true;
            }
            if ((dirtyFlags & 224L) != 0L) {
                if (emojiEmpty) {
                    dirtyFlags |= 536870912L;
                } else {
                    dirtyFlags |= 268435456L;
                }
            }
        } else {
            emojiEmpty = false;
        }
        // 268435456 is the bit set when the emoji is non-empty; the prefix is the emoji followed
        // by one space.
        String emojiPrefix = (dirtyFlags & 268435456L) != 0L ? StringJoins.concat(defaultEmoji, " ") : null;
        final boolean quizDirty = (dirtyFlags & 224L) != 0L;
        String testCount;
        if (quizDirty) {
            // For an emoji E the count line is "E " followed by the resource text; with a null or
            // empty emoji it is the resource text alone.
            testCount = StringJoins.builder(emojiEmpty ? "" : emojiPrefix)
                    .append(this.testCountText.getResources().getString(2132017827)).toString();
        } else {
            testCount = null;
        }
        // Each view update below reuses the mask that computed its value, so a view is only
        // touched when its inputs were recomputed this pass.
        if ((dirtyFlags & 198L) != 0L) {
            this.buyPremiumContainer.setVisibility(buyPremiumVisibility);
        }
        if ((dirtyFlags & 208L) != 0L) {
            this.caseStudiesContainer.setVisibility(caseStudiesVisibility);
            this.jalleRoContainer.setVisibility(hazardVisibility);
            this.signsContainer.setVisibility(signsVisibility);
            this.bilteknikContainer.setVisibility(bilteknikVisibility);
            this.theoryCourseContainer.setVisibility(theoryVisibility);
        }
        if (quizDirty) {
            // Subtitles go through bindText and bindTextVisibility, and titles through the
            // standard setText; bilteknikTitle is the only title that also gets
            // bindTextVisibility.
            TextViewBindingAdapter.setText(this.caseStudiesTitle, caseStudiesTitleText);
            TextFormatAdapters.bindText(this.caseStudiesSubtitle, caseStudiesSubtitleText);
            VisibilityAdapters.bindTextVisibility(this.caseStudiesSubtitle, caseStudiesSubtitleText);
            TextViewBindingAdapter.setText(this.jalleRoTitle, hazardTitleText);
            TextFormatAdapters.bindText(this.jalleRoSubtitle, hazardSubtitleText);
            VisibilityAdapters.bindTextVisibility(this.jalleRoSubtitle, hazardSubtitleText);
            TextViewBindingAdapter.setText(this.signsTitle, signsTitleText);
            TextFormatAdapters.bindText(this.signsSubtitle, signsSubtitleText);
            VisibilityAdapters.bindTextVisibility(this.signsSubtitle, signsSubtitleText);
            TextViewBindingAdapter.setText(this.bilteknikTitle, bilteknikTitleText);
            VisibilityAdapters.bindTextVisibility(this.bilteknikTitle, bilteknikTitleText);
            TextFormatAdapters.bindText(this.bilteknikSubtitle, bilteknikSubtitleText);
            VisibilityAdapters.bindTextVisibility(this.bilteknikSubtitle, bilteknikSubtitleText);
            TextViewBindingAdapter.setText(this.theoryCourseTitle, theoryTitleText);
            TextFormatAdapters.bindText(this.theoryCourseSubtitle, theorySubtitleText);
            VisibilityAdapters.bindTextVisibility(this.theoryCourseSubtitle, theorySubtitleText);
            TextViewBindingAdapter.setText(this.testCountText, testCount);
            TextFormatAdapters.bindText(this.defaultTestSubtitle, defaultSubtitleText);
            VisibilityAdapters.bindTextVisibility(this.defaultTestSubtitle, defaultSubtitleText);
        }
        // The three sale texts are written together, so a null sale content sets the description
        // and button text to null in the same pass.
        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.premiumPriceText, price);
            TextViewBindingAdapter.setText(this.premiumDescriptionText, saleDescription);
            TextViewBindingAdapter.setText(this.buyPremiumButton, saleButton);
        }
        if ((dirtyFlags & 193L) != 0L) {
            this.premiumNoticeContainer.setVisibility(noticeVisibility);
        }
        // The listener is attached on passes that include bit 128, such as the first one after
        // construction.
        if ((dirtyFlags & 128L) != 0L) {
            this.buyPremiumButton.setOnClickListener(this.premiumClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int id, final Object observable, final int childId) {
        switch (id) {
            case 0:
                if (childId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (childId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (childId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (childId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (childId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (childId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }
}
