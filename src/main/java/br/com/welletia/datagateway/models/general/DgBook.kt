package br.com.welletia.datagateway.models.general

import br.com.welletia.datagateway.models.adaptativo.DgSubject
import br.com.welletia.datagateway.models.spe.Dg21thCenturyCompetence
import br.com.welletia.datagateway.models.spe.Dg21thCenturySkill
import br.com.welletia.datagateway.models.spe.DgAuthor
import br.com.welletia.datagateway.models.spe.DgExtraCurricular
import br.com.welletia.datagateway.models.spe.DgIntelligenceScope
import br.com.welletia.datagateway.models.spe.DgOnuPillar
import br.com.welletia.datagateway.models.spe.DgSEL

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the JSON key in its SerializedName, so renaming a Kotlin property leaves
 * the wire format unchanged, but editing an annotation string does not. Scalars are nullable with
 * defaults, while the lists default to empty.
 */
data class DgBook(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("name")
    private val name: String? = "",
    @SerializedName("year")
    val year: Int? = 0,
    @SerializedName("edition")
    val edition: Int? = 0,
    @SerializedName("volume")
    val volume: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("isbn")
    val isbn: String? = "",
    @SerializedName("summary")
    val summary: String? = "",
    @SerializedName("publisher_id")
    val publisherId: Int? = 0,
    @SerializedName("publisher_name")
    val publisherName: String? = "",
    @SerializedName("authors")
    val authors: List<DgAuthor> = listOf(),
    @SerializedName("subjects")
    val subjects: List<DgSubject> = listOf(),
    @SerializedName("education_onu_goals")
    val onuPillars: List<DgOnuPillar> = listOf(),
    @SerializedName("education_oost_subjects")
    val extraCurriculars: List<DgExtraCurricular> = listOf(),
    @SerializedName("education_sels")
    val sels: List<DgSEL> = listOf(),
    @SerializedName("education_twentyfirst_competences")
    val twentyFirstCompetences: List<Dg21thCenturyCompetence> = listOf(),
    @SerializedName("education_twentyfirst_skills")
    val twentyFirstSkills: List<Dg21thCenturySkill> = listOf(),
    @SerializedName("education_intelligence_scopes")
    val intelligenceScopes: List<DgIntelligenceScope> = listOf(),
    @SerializedName("average")
    val avrRating: Float? = 0F,
    @SerializedName("photo_url")
    val photoUrl: String? = "",
    @SerializedName("sample_url")
    val sampleUrl: String? = "",
    @SerializedName("chapters_with_modules_count")
    val chaptersCount: Int? = 0,
    @SerializedName("book_type")
    val bookType: Int? = 0,
    @SerializedName("chapters")
    val chapters: List<DgChapter> = listOf()
) {

    companion object {
        /**
         * Cut-off used by getShortDescription, counted in String characters.
         */
        const val MAX_SHORT_DESCRIPTION_LENGTH = 200
        /**
         * Plain Int codes with no enum check, so bookType can hold any integer, including values
         * other than these two.
         */
        const val TYPE_BOOK = 1
        const val TYPE_FRONT = 2
    }

    // Falls back to the name when no title is set
    fun getTitle(): String? {
        // isNotBlank treats a whitespace-only title as missing, so the result falls back to name,
        // which may itself be null.
        return if (title.isNotBlank()) {
            title
        } else{
            name
        }
    }

    // Description clipped to its first 200 characters with no ellipsis added. A 250-character text
    // yields 200 characters, a 200-character text is returned whole, and a null description gives
    // "".
    fun getShortDescription(): String {
        return description?.let {
            if (it.length > MAX_SHORT_DESCRIPTION_LENGTH) {
                it.substring(0, MAX_SHORT_DESCRIPTION_LENGTH)
            } else it
        }?: ""
    }
    // Declared in the class body rather than the constructor, so it is left out of equals,
    // hashCode, toString and copy. It stays blank unless something sets the field.
    private val title: String = ""
}
