/*
 * Gathers the string keys the UI layer shares as compile-time constants, so code that writes an
 * entry and code that reads it use one name instead of repeated literals. The values are inlined
 * where they are used, so changing one changes what every caller writes and reads.
 */
package br.com.welletia.olympiads.ui.util

object Constants {
   /**
    * Every value here is distinct, and a new key must not reuse an existing string, or two entries
    * would collide in whatever map they key.
    */
   const val SUBSCRIPTION_TYPE_KEY = "subscriptionTypeKey"
   const val SUBSCRIPTION_NAME_KEY = "nameKey"
   const val SUBSCRIPTION_ZIPCODE_KEY = "zipcodeKey"
   const val SUBSCRIPTION_STREET_KEY = "streetKey"
   const val SUBSCRIPTION_NUMBER_KEY = "numberKey"
   const val SUBSCRIPTION_COMPLEMENT_KEY = "complementKey"
   const val SUBSCRIPTION_NEIGHBORHOOD_KEY = "neighborhoodKey"
   const val SUBSCRIPTION_CITY_KEY = "cityKey"
   const val SUBSCRIPTION_STATE_KEY = "stateKey"
   const val SUBSCRIPTION_COUNTRY_KEY = "countryKey"
   const val SUBSCRIPTION_BIRTH_DATE_KEY = "birthDateKey"
   const val SUBSCRIPTION_DOCUMENT_NUMBER_KEY = "documentNumberKey"
   const val SUBSCRIPTION_GENDER_KEY = "genderKey"
   const val SUBSCRIPTION_MESSAGE_KEY = "subscriptionMessageKey"
   const val SUBSCRIPTION_QUESTION_KEY = "questionKey"
   const val EXAM_ID_KEY = "examIdKey"
   const val EXAM_COVER_URL_KEY = "examCoverUrlKey"
   const val EXAM_STATUS_ORDINAL_KEY = "examStatusOrdinalKey"
   const val QUESTION_ID_KEY = "questionIdKey"
   const val QUESTION_IDS_KEY = "questionIdsKey"
   const val EXAM_SURVEY_KEY = "examSurveyKey"
   const val ANSWER_SHEET_KEY = "answerSheetKey"
   const val EDITION_KEY = "editionKey"
   const val EDITION_CATEGORIES_KEY = "editionCategoriesKey"
   const val EDITION_ID_KEY = "editionIdKey"
   const val EXAM_KEY = "examKey"
   /**
    * The value is plural although the name is not, so callers should always go through the
    * constant.
    */
   const val PARTICIPATION_RESULT_KEY = "participationResultsKey"
   const val FUTURE_EDITION_BANNER_KEY = "futureEditionBannerKey"
   const val EDITION_VIDEO_CONTENT_KEY = "editionVideoContentKey"
   const val SUBSCRIPTION_MOTHER_NAME_KEY = "motherNameKey"
   const val SUBSCRIPTION_DOCUMENT_TYPE_KEY = "documentTypeKey"
   const val SUBSCRIPTION_CPF_KEY = "cpfKey"
   const val SUBSCRIPTION_PHONE_KEY = "phoneKey"
}
