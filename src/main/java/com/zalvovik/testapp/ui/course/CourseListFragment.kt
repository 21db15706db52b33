/*
 * Shows the list of topic groups for a course and lets the user jump to the first group that still
 * has unanswered questions. onCreateView inflates the binding, ties it to the activity-scoped
 * MainViewModel and stores it. onViewCreated then reads that stored binding to connect the toolbar
 * to navigation, attach the TopicsAdapter and register the bookmark button. On click, the button
 * compares the view model's subtopic groups with its per-subtopic progress counts to pick the
 * scroll position.
 */
package com.zalvovik.testapp.ui.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.zalvovik.testapp.ui.MainViewModel

import common.BaseFragment
import common.TopicsAdapter

import databinding.FragmentCourseListBinding

import timber.log.Timber

import util.setSafeOnClickListener

class CourseListFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentCourseListBinding
    /**
     * activityViewModels hands every fragment in the same host activity one shared MainViewModel
     * instance.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentCourseListBinding =
            FragmentCourseListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Scoping LiveData bindings to the view's lifecycle stops updates once this view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // onViewCreated and the click listener read this field, so it must be assigned before
        // onCreateView returns.
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        val toolbar: Toolbar = viewDataBinding.toolbar
        val navController = findNavController()
        // The graph's start destination is treated as top-level, so no Up arrow shows there, and
        // the trailing lambda reports Up as unhandled.
        val appBarConfiguration = AppBarConfiguration(findNavController().graph) { false }
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        viewDataBinding.topicsList.itemAnimator = null
        viewDataBinding.topicsList.adapter = TopicsAdapter(viewModel, lifecycleOwner = viewLifecycleOwner)
        viewDataBinding.bookmarkButton.setSafeOnClickListener {
            // Scroll to the first group that still has a subtopic with unanswered questions
            val indexToSnapTo = viewModel.observeSubtopicList().value?.let { groupedSubtopic ->
                viewModel.subtopicProgress.value?.let { completedQuestionMap ->
                    val firstUncompletedSubtopicIndex =
                        groupedSubtopic.indexOfFirst { group ->
                            group.subtopics.any { sqc ->
                                val qId = sqc.subtopic.id
                                // A subtopic missing from the progress map counts as zero
                                // answered. For example, 3 answered out of 5 question ids gives 3
                                // < 5, so that subtopic's group is picked.
                                val answeredQuestionIds = completedQuestionMap[qId] ?: 0
                                answeredQuestionIds < sqc.subtopic.questionIds.size
                            }
                        }

                    // -1 means every group is complete. Null LiveData values also fall through to
                    // DEFAULT_INDEX through the elvis operator.
                    when (firstUncompletedSubtopicIndex) {
                        -1 -> DEFAULT_INDEX
                        else -> firstUncompletedSubtopicIndex
                    }
                }
            } ?: DEFAULT_INDEX

            Timber.d("getFirstIncompleteTopicOrder was $indexToSnapTo")

            // If no layout manager is attached, nothing scrolls.
            viewDataBinding.topicsList.layoutManager?.scrollToPosition(indexToSnapTo)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
