/*
 * Builds the Gson request body for an opened student subscription. The constructor picks the
 * inscription attributes once, when the object is created. When both ids are present, the
 * attributes carry address_city_id and address_state_id along with the fixed source, category and
 * registrable_type. If either id is null, only the fixed fields are sent, so a single missing id
 * drops both address ids.
 */
package br.com.welletia.data.sources.subscription.pojo

import com.google.gson.annotations.SerializedName

class PostOpenSubscriptionPojo(cityId: Int?, stateId: Int?) {

    @SerializedName("data")
    val data =
        Data(
            attributes =
                Attributes(
                    subscriptionAttributes =
                        if (cityId != null && stateId != null)
                            OpenedSubscriptionAttributes(
                                cityId = cityId,
                                stateId = stateId
                            )
                        else
                            SubscriptionAttributes()
                )
        )

    class Data(
        @SerializedName("type")
        val type: String = "students",
        @SerializedName("attributes")
        val attributes: Attributes
    )

    class Attributes(
        @SerializedName("inscription_attributes")
        val subscriptionAttributes: SubscriptionAttributes
    )

    open class SubscriptionAttributes(
        @SerializedName("source")
        val source: String = "android",
        @SerializedName("category")
        val category: String = "opened",
        @SerializedName("registrable_type")
        val registrableType: String = "Core::Student"
    )

    /**
     * Inherits the fixed source, category and registrable_type defaults, so this variant differs
     * from its base only by the two address ids.
     */
    class OpenedSubscriptionAttributes(
        @SerializedName("address_city_id")
        val cityId: Int,
        @SerializedName("address_state_id")
        val stateId: Int

    ) : SubscriptionAttributes()
}
