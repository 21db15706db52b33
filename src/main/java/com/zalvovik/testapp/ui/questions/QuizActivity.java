/*
 * Quiz screen that binds the layout to QuizActivityViewModel and connects each of the view model's
 * LiveData streams to an observer. onCreate reads optional video and thumbnail URLs from the
 * intent and shows, sizes or hides the video area based on them. onStart prepares the video player
 * and onStop releases it, in both cases only when a player is set. Back presses and the cancel
 * menu item either close the in-screen menu or open a confirmation dialog. Each instance-state
 * save asks the view model to save the ongoing quiz.
 */
package com.zalvovik.testapp.ui.questions;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zalvovik.testapp.R;

import common.AnswerObserver;
import common.CancelDialogListener;
import common.DialogListeners;
import common.QuizObserver;
import common.WindowUtils;

import databinding.ActivityQuizBinding;

import graphics.NavigationIconDrawable;

import images.ImageLoader;

import timber.log.Timber;

import reporting.Breadcrumbs;

import screen.ActionClickListener;
import screen.BaseActivity;
import screen.EventObserver;
import screen.QuizController;

import video.VideoPlayer;

public class QuizActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    public ActivityQuizBinding binding;
    public QuizActivityViewModel viewModel;
    public NavigationIconDrawable navigationIcon;
    public VideoPlayer videoPlayer;

    public String videoUrl;
    /**
     * Both URLs start as empty strings so onCreate and onStart can call isEmpty without null
     * checks; intent extras replace them only when present.
     */
    public String videoThumbnailUrl;
    public QuizActivity() {
        this.videoUrl = "";
        this.videoThumbnailUrl = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("QuizActivity", "onCreate called.");

        // The same bottom slide of 50 ms is used for entering and leaving the screen.
        Slide activitySlide = new Slide(Gravity.BOTTOM);
        activitySlide.setDuration(50);
        getWindow().setEnterTransition(activitySlide);
        getWindow().setExitTransition(activitySlide);

        viewModel = new ViewModelProvider(this).get(QuizActivityViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
        // activity is active.
        binding.setLifecycleOwner(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        navigationIcon = new NavigationIconDrawable(this);
        navigationIcon.setColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setNavigationIcon(navigationIcon);

        // The integer tells the shared ActionClickListener which action to perform: 0 for the
        // toolbar navigation, 1 for the action button and 2 for the play button.
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 0));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WindowUtils.setStatusBarTranslucent(this, true);

        binding.setViewModel(viewModel);

        // One controller is shared by the quiz observer and the answer observer, so both act on
        // the same view model.
        QuizController quizController = new QuizController(viewModel);
        viewModel.quizLiveData.observe(this, new QuizObserver(this, quizController));

        binding.actionButton.setOnClickListener(new ActionClickListener(this, 1));

        // Each stream gets its own EventObserver index from 0 to 5, and that index selects how the
        // event is handled.
        viewModel.remainingQuestionsCount.observe(this, new EventObserver(this, 0));
        viewModel.answerEvent.observe(this, new AnswerObserver(quizController));
        viewModel.errorMessage.observe(this, new EventObserver(this, 1));
        viewModel.answerResult.observe(this, new EventObserver(this, 2));
        viewModel.menuVisible.observe(this, new EventObserver(this, 3));
        viewModel.cancelResult.observe(this, new EventObserver(this, 4));
        viewModel.titleEvent.observe(this, new EventObserver(this, 5));

        // These locals shadow the fields; the fields keep their empty defaults when an extra is
        // missing.
        String videoUrl = getIntent().getStringExtra("video_url");
        String videoThumbnailUrl = getIntent().getStringExtra("video_thumbnail_url");

        Timber.d("Video url was %s", videoUrl);
        Timber.d("Video thumb url was %s", videoThumbnailUrl);

        if (videoThumbnailUrl != null) {
            this.videoThumbnailUrl = videoThumbnailUrl;
        }

        if (videoUrl != null) {
            this.videoUrl = videoUrl;
        }

        // Without a video URL, all four video views are removed from the layout.
        if (this.videoUrl.isEmpty()) {
            binding.videoContainer.setVisibility(View.GONE);
            binding.thumbnailView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.GONE);
            binding.playButton.setVisibility(View.GONE);
        } else {
            binding.videoContainer.setVisibility(View.VISIBLE);
            // Size the video container to a 4:3 aspect ratio of the screen width
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float width = displayMetrics.widthPixels;
            ViewGroup.LayoutParams videoLayoutParams = binding.videoContainer.getLayoutParams();
            // Height is width × 720 / 960, which is three quarters of the width: on a 1080 px wide
            // screen the container is 810 px tall.
            videoLayoutParams.height = (int) ((width*720)/960);
            binding.videoContainer.setLayoutParams(videoLayoutParams);

            // With a thumbnail, the thumbnail and play button are shown and the video view stays
            // hidden until play is pressed; without one, the video view is shown directly.
            if (!this.videoThumbnailUrl.isEmpty()) {
                binding.playButton.setVisibility(View.VISIBLE);
                binding.thumbnailView.setVisibility(View.VISIBLE);
                binding.videoView.setVisibility(View.GONE);

                ImageLoader.load(binding.thumbnailView, this.videoThumbnailUrl);

                binding.playButton.setOnClickListener(new ActionClickListener(this, 2));
            } else {
                binding.playButton.setVisibility(View.GONE);
                binding.thumbnailView.setVisibility(View.GONE);
                binding.videoView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open menu is closed first; only when it is already hidden does back ask whether to
        // cancel the test.
        if(binding.menuLayout.getVisibility() == View.VISIBLE) {
            viewModel.toggleMenuVisibility();
        } else {
            showCancelDialog();
        }
    }

    /**
     * Yes goes to CancelDialogListener with this activity; No only dismisses the dialog.
     */
    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.title_cancel_test));
        builder.setMessage(R.string.message_cancel_test);
        builder.setPositiveButton(R.string.button_yes,new CancelDialogListener(this));
        builder.setNegativeButton(R.string.button_no, DialogListeners.DISMISS);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.quiz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones not handled by the switch.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()){
            case R.id.cancelButton:
                showCancelDialog();
                break;
            default:
                break;
        }

        return true;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The ongoing quiz is saved on every state save, so progress survives the activity being
        // recreated.
        viewModel.saveOngoingQuiz();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.d("On Destroy called");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Preparation needs both a non-empty URL and an assigned player; the third argument passed
        // is false.
        if (!videoUrl.isEmpty()) {
            if (videoPlayer!= null) {
                videoPlayer.prepare(binding.videoView, videoUrl, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Breadcrumbs.getInstance().log("QuizActivity: onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Timber.d("onStop called");
        // Releasing here pairs with the prepare call in onStart, so each start/stop cycle prepares
        // the player afresh.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }
}
