/*
 * Shows the success dialog after a subscription and routes the user onward once it closes.
 * newInstance stores a message resource ID and a subscription-type flag in the arguments, and the
 * lazy fields read them back. Clicks go to the injected presenter, which calls dismissDialog on
 * this view. That method closes the dialog and then drives navigation on the host activity,
 * choosing the target by subscription type and message. The presenter is attached in onViewCreated
 * before any listener is set, and detached in onDestroyView.
 */
package br.com.welletia.olympiads.ui.subscription.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.dialog.BaseDialog
import br.com.welletia.olympiads.ui.subscription.PersonalDataView
import br.com.welletia.olympiads.ui.subscription.school.SchoolDataView

import org.koin.android.ext.android.inject

class SuccessSubscriptionView : BaseDialog(), SuccessSubscriptionContract.View {

  /**
   * Null when the dialog has no arguments, in which case dismissDialog navigates nowhere;
   * otherwise false when the key is absent.
   */
  private val regularSubscription by lazy { arguments?.getBoolean("subscriptionTypeKey", false) }

  /**
   * A string resource ID where 0 means no custom message, so the default layout text and button
   * stay; null without arguments.
   */
  private val messageSubscription by lazy { arguments?.getInt("subscriptionMessageKey") }

  private val presenter : SuccessSubscriptionContract.Presenter by inject()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.view_successful_subscription, container)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachView(this)
    setupView()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.detachView()
  }

  override fun dismissDialog(goToPlayStore: Boolean) {
    dismiss()

    // True routes through a SchoolDataView host and false through a PersonalDataView host; if the
    // host activity is the other type, the as? cast yields null and only the dismissal happens.
    if (regularSubscription == true) {
      (activity as? SchoolDataView)?.let {
        it.goToEditionListScreen()
        if (goToPlayStore) {
          it.goToPlayStore()
        }
      }
    } else if (regularSubscription == false) {
      (activity as? PersonalDataView)?.let {
        // With no custom message the user goes back one step; with one, for example
        // newInstance(R.string.x) with regularSubscription false, the host goes to the home screen
        // instead.
        if (messageSubscription == 0) {
          it.onNavigateBack()
        } else {
          it.goToHomeScreen()
        }

        if (goToPlayStore) {
          it.goToPlayStore()
        }
      }
    }
  }

  private fun setupView() {
    // The close icon never asks for the Play Store.
    view!!.findViewById<ImageView>(R.id.imgSuccessfulSubscriptionClose).setOnClickListener {
      presenter.onDismissDialog(false)
    }
    // By default the main button dismisses and also opens the Play Store.
    view!!.findViewById<Button>(R.id.buttonDismiss).setOnClickListener {
      presenter.onDismissDialog(true)
    }

    // A nonzero message replaces the body text and relabels the main button; setOnClickListener
    // replaces the earlier listener, so in this case neither control opens the Play Store.
    messageSubscription?.takeIf { it != 0 }?.let {
      view!!.findViewById<TextView>(R.id.textViewSuccess).text = getString(it)
      view!!.findViewById<Button>(R.id.buttonDismiss)
          .also {
            it.text = getString(R.string.pending_info_successful_subscription_button)
          }
          .setOnClickListener {
            presenter.onDismissDialog(false)
          }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(
        @StringRes messageResId: Int = 0,
        regularSubscription: Boolean = false
    ): SuccessSubscriptionView {
      // The defaults give message 0 and regularSubscription false, which on dismissal sends a
      // PersonalDataView host back one step.
      return SuccessSubscriptionView()
          .also {
            it.arguments = Bundle()
                .also {
                  it.putInt("subscriptionMessageKey", messageResId)
                  it.putBoolean("subscriptionTypeKey", regularSubscription)
                }
          }
    }
  }
}
