/*
 * Builds the Gson request body for a regular student subscription, in which every id is required.
 * The constructor nests the four ids into a fixed shape. The grade id and the inscription
 * attributes sit under data.attributes; those attributes hold the address ids plus a fixed source,
 * category "regular" and registrable_type. The school id goes under
 * data.relationships.school.data, paired with the type "schools".
 */
package br.com.welletia.data.sources.subscription.pojo

import com.google.gson.annotations.SerializedName

/**
 * The parameter order is state, city, school, grade; all four are Int, so swapping two of them in
 * a positional call still compiles and sends the wrong ids.
 */
class PostRegularSubscriptionPojo(stateId: Int, cityId: Int, schoolId: Int, gradeId: Int) {

    @SerializedName("data")
    val data =
        Data(
            attributes =
                Attributes(
                    gradeId = gradeId,
                    subscriptionAttributes =
                        SubscriptionAttributes(
                            cityId = cityId,
                            stateId = stateId
                        )
                ),
            relationships =
                Relationships(
                    school =
                        School(
                            data = SchoolData(schoolId = schoolId)
                        )
                )
        )

    /**
     * The type defaults to "students", the same value the opened-subscription body sends.
     */
    class Data(
        @SerializedName("type")
        val type: String = "students",
        @SerializedName("attributes")
        val attributes: Attributes,
        @SerializedName("relationships")
        val relationships: Relationships
    )

    class Attributes(
        @SerializedName("education_grade_id")
        val gradeId: Int,
        @SerializedName("inscription_attributes")
        val subscriptionAttributes: SubscriptionAttributes
    )

    class SubscriptionAttributes(
        @SerializedName("address_city_id")
        val cityId: Int,
        @SerializedName("address_state_id")
        val stateId: Int,
        @SerializedName("source")
        val source: String = "android",
        @SerializedName("category")
        val category: String = "regular",
        @SerializedName("registrable_type")
        val registrableType: String = "Core::Student"
    )

    class Relationships(
        @SerializedName("school")
        val school: School
    )

    class School(
        @SerializedName("data")
        val data: SchoolData
    )

    /**
     * Only schoolId varies; type is always serialized as "schools" next to it.
     */
    class SchoolData(
        @SerializedName("type")
        val type: String = "schools",
        @SerializedName("id")
        val schoolId: Int
    )
}
