/*
 * Drives the app end to end under Robolectric. Each test signs in through Host, opens the edition
 * card that offers subscription and fills the personal-data screen; for the regular category it
 * also fills the school screen. It then checks the bottom-sheet summary, the success dialog and
 * what StandIns.olympiad or StandIns.gateway recorded. The helpers act on views by id and call
 * Host.settle after each action, taking the activity it returns as the current screen. Texts are
 * read only from visible views.
 */
package br.com.welletia.olympiads

import android.app.Activity
import android.app.Instrumentation
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import br.com.welletia.olympiads.ui.subscription.dialog.SuccessSubscriptionView
import br.com.welletia.olympiads.ui.subscription.dialog.school.SuccessSchoolRequestView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.StandIns

/** Subscribing to an edition (open and school category) and requesting a missing school, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SubscriptionJobsTest {

    @Before
    fun reset() = StandIns.reset()

    private fun signIn(email: String): Activity {
        Host.launch()
        Host.signIn(email, "senha123")
        var top = Host.top
        // Settles up to four more times while the top screen is not EditionListView, and once it
        // is, the remaining rounds do nothing. If it never appears, whatever is on top is returned
        // and openEdition fails next.
        repeat(4) { if (top.javaClass.simpleName != "EditionListView") top = Host.settle() }
        return top
    }

    /** Taps the open edition's card on the edition list. */
    private fun openEdition(list: Activity): Activity {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerActiveEditions)
        // RecyclerView children are only the rows laid out, so the card must fit the configured
        // 360x640dp screen. first throws when no visible row carries the subscribe prompt.
        val item = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { row -> texts(row).any { it.contains("Toque para se inscrever") } }
        item.findViewById<View>(R.id.cardViewItemEdition).performClick()
        return Host.settle()
    }

    /**
     * Collects texts depth first in child order, so indexes follow layout order. An INVISIBLE or
     * GONE view drops its whole subtree, and EditText and Button texts count because both are
     * TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Matches an entry whose toString is the label itself or a data-class string ending in
     * name=label, e.g. "Item(id=1, name=Aberta)" for "Aberta". first throws when nothing matches,
     * for instance while the spinner is still empty.
     */
    private fun Activity.pick(id: Int, item: String) = findViewById<Spinner>(id).let { spinner ->
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString().let { s -> s == item || s.endsWith("name=$item)") } })
    }

    /** Types into an autocomplete field and taps its first suggestion. */
    private fun Activity.choose(id: Int, text: String) {
        val field = findViewById<AutoCompleteTextView>(id)
        field.setText(text)
        // Setting the text runs the adapter's filter, and the 800 ms settle lets suggestions
        // arrive before item 0 is read; getItem(0) fails if none came.
        Host.settle(800)
        // The dropdown popup is never shown, so this does what a tap on it would. A throwaway
        // ListView gives onItemClick a parent holding the same adapter, the text becomes the
        // item's filter string, and the screen's listener gets position 0.
        val list = ListView(this).apply { adapter = field.adapter }
        val item = field.adapter.getItem(0)
        // filter = false keeps this setText from starting another search.
        field.setText((field.adapter as android.widget.Filterable).filter.convertResultToString(item), false)
        field.onItemClickListener.onItemClick(list, null, 0, 0)
        Host.settle(800)
    }

    private fun Activity.tap(id: Int): Activity {
        findViewById<View>(id).performClick()
        // Returns whatever is on top after 1200 ms, which is this activity unless the click opened
        // another screen.
        return Host.settle(1200)
    }

    /**
     * Tests expect exactly 1, so a message shown twice also fails.
     */
    private fun Activity.alerts() = Host.texts(this).count { it == "Preencha todos os campos obrigatórios." }

    /**
     * Tests pass the dialog class's name as tag; if no such fragment exists, casting null throws.
     */
    private fun Activity.dialogTexts(tag: String) =
        texts((this as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment)

    /**
     * A DialogFragment's dialog has its own window, outside the activity's view tree, so its texts
     * come from the dialog's decor view.
     */
    private fun texts(dialog: DialogFragment) = texts(dialog.dialog!!.window!!.decorView)

    /**
     * Only STATE_EXPANDED counts; a collapsed or hidden sheet reads as false, which the
     * refused-form checks rely on.
     */
    private fun Activity.sheetShown() =
        BottomSheetBehavior.from(findViewById<View>(R.id.constraintLayoutBottomSheet)).state == BottomSheetBehavior.STATE_EXPANDED

    /** Signs in, taps the open edition and fills the personal data of a regular category. */
    private fun regularPersonalData(email: String): Activity {
        val form = openEdition(signIn(email))
        form.pick(R.id.spinnerCategory, "Regular (Estudante)")
        form.pick(R.id.spinnerGender, "Masculino")
        form.type(R.id.edittextBirthDate, "21/09/2005")
        form.pick(R.id.spinnerDocumentType, "Cédula de identidade")
        form.choose(R.id.autoCompleteTextViewState, "Rio")
        form.choose(R.id.autoCompleteTextViewDistrict, "Rio")
        // The document number is left empty so each test types its own.
        return form
    }

    @Test
    fun openCategory() {
        val form = openEdition(signIn("ana@example.com"))
        assertEquals("PersonalDataView", form.javaClass.simpleName)
        form.pick(R.id.spinnerCategory, "Aberta")
        form.pick(R.id.spinnerGender, "Feminino")
        // An empty birth date, with no state or district chosen either, gives a single alert and
        // no confirmation sheet.
        form.type(R.id.edittextBirthDate, "")
        form.tap(R.id.buttonRegisterPersonalData)
        assertEquals(1, form.alerts())
        assertFalse(form.sheetShown())

        form.type(R.id.edittextBirthDate, "10/05/2006")
        form.choose(R.id.autoCompleteTextViewState, "São")
        form.choose(R.id.autoCompleteTextViewDistrict, "Camp")
        form.type(R.id.edittextZipCode, "01001000")
        // Settling after the zip code lets the address lookup fill the street before it is read.
        Host.settle(1200)
        assertEquals("Praça da Sé", form.findViewById<EditText>(R.id.edittextStreet).text.toString())
        form.tap(R.id.buttonRegisterPersonalData)
        assertTrue(form.sheetShown())
        assertTrue(Host.texts(form).containsAll(listOf("Brasil", "São Paulo", "Campinas", "Aberta")))

        form.tap(R.id.buttonConfirmSubscription)
        assertTrue(form.dialogTexts(SuccessSubscriptionView::class.java.name)[0].startsWith("Sua inscrição foi realizada com sucesso!"))
        // single fails on zero or on several inscriptions, so a repeated submission fails too.
        val inscription = StandIns.olympiad.inscriptions.single { it.user.id == "1" && it.edition == "1" }
        assertEquals("opened", inscription.category)
        val user = StandIns.olympiad.users.first { it.id == "1" }.attributes
        // Values are stored converted: "10/05/2006" becomes "2006-05-10" and "Feminino" becomes
        // "female".
        assertEquals(listOf("2006-05-10", "female", "Brasil"), listOf(user["birthday"].asString, user["gender"].asString, user.getAsJsonObject("additional_data")["country"].asString))

        ((form as FragmentActivity).supportFragmentManager.findFragmentByTag(SuccessSubscriptionView::class.java.name) as DialogFragment)
            .dialog!!.findViewById<View>(R.id.imgSuccessfulSubscriptionClose).performClick()
        val home = Host.settle()
        assertEquals("EditionListView", home.javaClass.simpleName)
        // The status is read as the text right after the edition's title in the list's text order.
        assertEquals("Inscrição confirmada na categoria aberta", Host.texts(home)[Host.texts(home).indexOf("Olimpíada de Economia 2025 – 2025") + 1])
    }

    @Test
    fun schoolCategory() {
        val form = regularPersonalData("bruno@example.com")
        // Seven digits are refused with one alert; eight pass and open the school screen.
        form.type(R.id.edittextDocumentNumber, "1234567")
        form.tap(R.id.buttonRegisterPersonalData)
        assertEquals(1, form.alerts())
        form.type(R.id.edittextDocumentNumber, "12345678")
        val school = form.tap(R.id.buttonRegisterPersonalData)
        assertEquals("SchoolDataView", school.javaClass.simpleName)

        school.choose(R.id.autoCompleteTextViewState, "São")
        school.choose(R.id.autoCompleteTextViewDistrict, "São")
        // A school name typed but not picked from the suggestions is refused with a field error
        // and one alert.
        school.type(R.id.autoCompleteTextViewSchool, "Bandeirantes")
        Host.settle(1200)
        school.tap(R.id.buttonRegisterSchoolData)
        assertEquals("Selecione uma escola da lista.", school.findViewById<EditText>(R.id.autoCompleteTextViewSchool).error?.toString())
        assertEquals(1, school.alerts())
        assertFalse(school.sheetShown())

        school.choose(R.id.autoCompleteTextViewSchool, "Bandeirantes")
        school.pick(R.id.spinnerSegment, "Ensino Médio")
        // pick throws unless the grade spinner already holds "2ª série", so settling after the
        // segment comes first.
        Host.settle(1200)
        school.pick(R.id.spinnerGrade, "2ª série")
        Host.settle(1200)
        school.tap(R.id.buttonRegisterSchoolData)
        assertTrue(school.sheetShown())
        assertTrue(Host.texts(school).containsAll(listOf("Colégio Bandeirantes do Saber", "Ensino Médio", "2ª série")))
        school.tap(R.id.buttonConfirmSubscription)
        assertTrue(school.dialogTexts(SuccessSubscriptionView::class.java.name)[0].startsWith("Sua inscrição foi realizada com sucesso!"))
        val inscription = StandIns.olympiad.inscriptions.single { it.user.id == "2" && it.edition == "1" }
        assertEquals("regular", inscription.category)
        assertEquals(42, inscription.data.getAsJsonObject("attributes")["education_grade_id"].asInt)
        // The school is stored under relationships as an id, the grade under attributes.
        assertEquals(502, inscription.data.getAsJsonObject("relationships").getAsJsonObject("school").getAsJsonObject("data")["id"].asInt)
        val user = StandIns.olympiad.users.first { it.id == "2" }.attributes
        assertEquals(listOf("2005-09-21", "male"), listOf(user["birthday"].asString, user["gender"].asString))
    }

    @Test
    fun schoolNotFound() {
        val form = regularPersonalData("carla@example.com")
        form.type(R.id.edittextDocumentNumber, "12345678")
        val school = form.tap(R.id.buttonRegisterPersonalData)
        val request = school.tap(R.id.textViewSchoolNotFound)
        assertEquals("SchoolRequestView", request.javaClass.simpleName)
        request.type(R.id.edtSchoolRequestSchool, "Escola Nova Esperança")
        // The four-digit INEP code stays until the city refusal has been checked on its own.
        request.type(R.id.edtSchoolRequestInep, "3501")
        request.choose(R.id.autoCompleteSchoolRequestState, "Minas")
        // The city typed out instead of picked from the list: the gateway asks for the city.
        request.type(R.id.autoCompleteSchoolRequestDistrict, "Belo Horizonte")
        request.tap(R.id.btnSchoolRequestSend)
        assertEquals("Os dados enviados são inválidos.", ShadowToast.getTextOfLatestToast())
        request.choose(R.id.autoCompleteSchoolRequestDistrict, "Belo")
        request.tap(R.id.btnSchoolRequestSend)
        assertEquals("O código INEP deve ter 8 dígitos", ShadowToast.getTextOfLatestToast())
        // Neither refused try left a request in gateway.unitRequests.
        assertTrue(StandIns.gateway.unitRequests.isEmpty())

        request.type(R.id.edtSchoolRequestInep, "31099999")
        request.tap(R.id.btnSchoolRequestSend)
        assertEquals("Sua solicitação foi enviada. A resposta chegará no e-mail carla@example.com.", request.dialogTexts(SuccessSchoolRequestView::class.java.name)[0])
        val sent = StandIns.gateway.unitRequests.single()
        // The request carries ids, compared in the order of the key list.
        assertEquals(listOf(11, 3106200, 1, 3), listOf("address_state_id", "address_city_id", "edition_id", "user_id").map { sent[it].asInt })
    }

    @Test
    fun closingTheSchoolScreenWhileTypingLeavesNothingBehind() {
        val form = regularPersonalData("carla@example.com")
        form.type(R.id.edittextDocumentNumber, "12345678")
        val school = form.tap(R.id.buttonRegisterPersonalData)
        school.choose(R.id.autoCompleteTextViewState, "São")
        school.choose(R.id.autoCompleteTextViewDistrict, "São")
        val errors = mutableListOf<Throwable>() // what would crash the app
        // RxJavaPlugins' handler gets errors no subscriber could take, which would otherwise be
        // thrown; collecting them turns such a crash into an assertion.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // Typing starts a school search, and the screen is finished and destroyed before
            // settling lets that search answer.
            school.type(R.id.autoCompleteTextViewSchool, "Band")
            school.finish()
            Instrumentation().callActivityOnDestroy(school)
            Host.settle(1200)
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Restores the default handler so later tests are unaffected.
            RxJavaPlugins.reset()
        }
    }
}
