package br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.success

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import br.com.welletia.fractalauth.R
import br.com.welletia.fractalauth.presentation.ui.base.view.BaseView
import kotlinx.android.synthetic.main.view_change_pwd_success.*
import org.koin.core.component.inject

/**
 * View para exibir tela ao alterar a senha com sucesso.
 *
 * Objeto deve ser instanciado a partir do método estático *newInstance*.
 *
 * Então, deve ser aberta com o método *startActivityForResult*; ao fechar, retorna o código *RESULT_OK*
 *
 * @param changePwdSuccessLogoId Id do ícone de sucesso a ser substituido.
 * @param buttonBackgroundId Id do background do botão a ser substituido.
 *
 * @see AppCompatActivity.startActivityForResult
 */
class ChangePwdSuccessView : BaseView(), ChangePwdSuccessContract.View {

    /**
     * Zero means no icon was passed, since getIntExtra returns the default 0 when the extra is
     * missing.
     */
    private val changePwdSuccessLogoId: Int by lazy {
        intent.getIntExtra(SETUP_CHANGE_PWD_SUCCESS_LOGO_ID, 0)
    }

    /**
     * Zero here also means no replacement background was passed.
     */
    private val buttonBackgroundId: Int by lazy {
        intent.getIntExtra(SETUP_BUTTON_BACKGROUND_ID, 0)
    }

    private val presenter: ChangePwdSuccessContract.Presenter by inject()

    /**
     * The view is attached before setupView, which wires the close button to the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_change_pwd_success)
        presenter.attachView(this)
        setupView()
    }

    /**
     * Detaching matches the attach in onCreate, so the presenter drops this view once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }


    //region View
    override fun navigateBack() {
        // RESULT_OK is set before finish so the caller that used startActivityForResult receives
        // it.
        setResult(Activity.RESULT_OK)
        finish()
    }
    //endregion

    private fun setupView() {
        setResourcesOnView()
        btnChangePwdSuccessClose.setOnClickListener {
            presenter.onClose()
        }
    }

    private fun setResourcesOnView() {
        // A zero id falls back to the default success icon.
        val logoId =
            if (changePwdSuccessLogoId != 0) changePwdSuccessLogoId else R.drawable.ic_success
        imgChangePwdSuccessLogo.setImageDrawable(ContextCompat.getDrawable(this@ChangePwdSuccessView, logoId))

        // With zero the button keeps the background from the layout, and the tag stays unset.
        if (buttonBackgroundId != 0) {
            // Guarda o id do background na tag do botão.
            btnChangePwdSuccessClose.background = ContextCompat.getDrawable(this, buttonBackgroundId)
            btnChangePwdSuccessClose.tag = buttonBackgroundId
        }
    }

    companion object {

        private const val SETUP_CHANGE_PWD_SUCCESS_LOGO_ID = "changePwdSuccessLogoId"
        private const val SETUP_BUTTON_BACKGROUND_ID = "buttonBackgroundId"

        /**
         * Cria a instância a partir do contexto.
         *
         * @param context Contexto fonte.
         * @param changePwdSuccessLogoId Id do ícone de sucesso a ser substituido.
         * @param buttonBackgroundId Id do background do botão a ser substituido.
         *
         * @return Intent a ser utilizada
         */
        fun newInstance(context: Context,
                        changePwdSuccessLogoId: Int = 0,
                        buttonBackgroundId: Int = 0): Intent {
            // Both extras are always written, so the zero defaults reach the view and select the
            // default resources.
            val intent = Intent(context, ChangePwdSuccessView::class.java)
            intent.putExtra(SETUP_CHANGE_PWD_SUCCESS_LOGO_ID, changePwdSuccessLogoId)
            intent.putExtra(SETUP_BUTTON_BACKGROUND_ID, buttonBackgroundId)

            return intent
        }
    }

}
