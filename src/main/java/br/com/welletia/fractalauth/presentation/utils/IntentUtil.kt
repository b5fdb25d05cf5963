/*
 * Shared string keys and integer codes kept as compile-time constants, so every caller refers to
 * one spelling instead of repeating literals. A mistyped literal used elsewhere in place of these
 * constants would not match.
 */
package br.com.welletia.fractalauth.presentation.utils

const val APPLY_COLOR_TO_RESOURCES = "applyColorToResources"
const val APP_BACKGROUND_ID = "appBackgroundId"
const val APP_COLOR_PRIMARY_ID = "appColorPrimaryId"
const val APP_ID = "appId"
const val APP_LOGO_ID = "appLogoId"
const val BUTTON_BACKGROUND_ID = "buttonBackgroundId"
const val BUTTON_COMPACT = "buttonCompact"
const val BUTTON_TEXT_ALL_CAPS = "buttonTextAllCaps"
const val BUTTON_TEXT_COLOR_ID = "buttonTextColorId"
const val BUTTON_TEXT_FONT_SIZE_DIMEN_ID = "buttonTextFontSizeDimenId"
const val BUTTON_TEXT_ID = "buttonTextId"
const val CHANGE_PWD_SUCCESS_LOGO_ID = "changePwdSuccessLogoId"
const val FRACTAL_ID = "fractalId"
/**
 * The three integer codes (100, 200 and 300) differ from one another, so comparing against them
 * can tell the cases apart.
 */
const val FRACTAL_LOGIN_CODE = 100
const val LOGIN = "login"
const val PASSWORD = "password"
const val REGISTER_USER = "registerUser"
const val SECRET_PHRASE = "secretPhrase"
const val SIGN_UP_CODE = 200
const val SIGN_UP_COMPLETE = "signUpComplete"
const val SUCCESSFUL_PWD_REQUEST_CODE = 300
const val USERNAME = "username"
const val CHANGE_PWD_SUCCESS_BUTTON_BG_ID = "changePwdSuccessButtonBgId"
