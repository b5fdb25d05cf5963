/*
 * Shows a confirmation dialog after a school request, fills in the logged user's email, and sends
 * the user back when the dialog closes. setupView runs from onViewCreated after the presenter is
 * attached; it starts the user load and wires both close controls to the same dismissal. The
 * presenter answers through showSuccessfulMessage or showError. dismissDialog closes the dialog
 * before asking a SchoolRequestView host to navigate back.
 */
package br.com.welletia.olympiads.ui.subscription.dialog.school

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.dialog.BaseDialog
import br.com.welletia.olympiads.ui.subscription.school.request.SchoolRequestView

import org.koin.android.ext.android.inject

class SuccessSchoolRequestView : BaseDialog(), SuccessSchoolRequestContract.View {

  private val presenter : SuccessSchoolRequestContract.Presenter by inject()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.view_successful_school_request, container)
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

  override fun showSuccessfulMessage(email: String) {
    view!!.findViewById<TextView>(R.id.textViewSuccess).also {
      // The email fills the placeholder of the string resource through getString with a format
      // argument.
      it.text = getString(R.string.successful_school_request_text, email)
    }
  }

  override fun dismissDialog() {
    // The dialog closes first; a host that is not a SchoolRequestView gets no navigateBack call.
    dismiss()
    (activity as? SchoolRequestView)?.navigateBack()
  }

  private fun setupView() {
    // The load starts before the click listeners are set; the email text is filled in later, when
    // the presenter calls showSuccessfulMessage.
    presenter.onLoadLoggedUser()
    view!!.findViewById<ImageView>(R.id.imgSuccessfulRequestClose).setOnClickListener {
      presenter.onDismissDialog()
    }
    // The close icon and this button lead to the same dismissal.
    view!!.findViewById<Button>(R.id.buttonDismiss).setOnClickListener {
      presenter.onDismissDialog()
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(): SuccessSchoolRequestView {
      return SuccessSchoolRequestView()
    }
  }
}
