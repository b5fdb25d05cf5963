/*
 * Holds a permission read from JSON through Gson's SerializedName keys: a nullable id, a nullable
 * name and a set of permission-name string constants. Equality, hashing and the text form are
 * written out by hand, and each uses exactly id and name.
 */
package br.com.welletia.datagateway.models.sso

import com.google.gson.annotations.SerializedName

data class DgPermission(

        @SerializedName("id")
        val id: Int? = 0,

        @SerializedName("name")
        val name: String? = ""

) {

    /**
     * The constants are plain snake_case strings, and no member of this class compares them with
     * name.
     */
    companion object {

        const val CAN_VIEW_CHILDREN = "can_view_children"
        const val CAN_VALIDATE_TEACHER = "can_validate_teacher"
        const val CAN_MANAGE_SCHOOLS = "can_manage_schools"
        const val CAN_VIEW_ADOPTION_LISTS = "can_view_adoption_lists"
        const val CAN_ADD_BOOK_TO_ADOPTION_LISTS = "can_add_book_to_adoption_lists"
        const val CAN_ADD_BOOKS_TO_ALL_ADOPTION_LISTS = "can_add_books_to_all_adoption_lists"
        const val CAN_VIEW_ALL_ADOPTION_LISTS = "can_view_all_adoption_lists"
        const val CAN_VIEW_CLASSROOMS_AND_STUDENTS = "can_view_classrooms_and_students"
        const val CAN_VIEW_MODULES_AND_ITEMS = "can_view_modules_and_items"
        const val CAN_DO_ACTIVITIES = "can_do_activities"
        const val MUST_VIEW_COMMENTED_QUESTIONS = "must_view_commented_questions"
        const val CAN_VIEW_BOOKS = "can_view_books"
        const val CAN_DO_MODULE_ITEMS = "can_do_module_items"
        const val MUST_VIEW_STUDENT_ANSWERS = "must_view_student_answers"
        const val CAN_VIEW_BOOK_CHAPTERS = "can_view_book_chapters"
        const val MUST_VIEW_CORRECT_ANSWERS = "must_view_correct_answers"
        const val CAN_SEND_BOOK_TO_BOOKSTORE = "can_send_book_to_bookstore"

    }

    /**
     * Kotlin's != on nullable values treats two nulls as equal, so DgPermission(null, null) equals
     * another DgPermission(null, null).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DgPermission) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal permissions hash alike; a null id or name adds
     * 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "DgPermission(id=$id, name=$name)"
    }

}
