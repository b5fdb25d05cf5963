/*
 * Holds header names, two complete "Name: value" header lines and a 60-second timeout as
 * compile-time constants.
 */
package br.com.welletia.datagateway.config

const val HEADER_APP_VERSION = "APP-VERSION"

const val HEADER_APP_ID = "APP-ID"

const val HEADER_X_TOKEN = "X-TOKEN"

const val HEADER_X_COMPANY_TOKEN = "X-COMPANY-TOKEN"

const val HEADER_NO_AUTH = "No-Authentication"

/**
 * Combines HEADER_NO_AUTH with the value true in one header line.
 */
const val HEADER_USES_NO_AUTH = "No-Authentication: true"

const val HEADER_MULTIPART_TYPE = "Content-Type: multipart/form-data"

const val FORCED_TIME_OUT_SECONDS: Long = 60
