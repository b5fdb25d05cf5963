/*
 * Request body class with no properties, so it serializes no fields.
 */
package br.com.welletia.datagateway.rest.pojos

class PostCrmPublicContactPojo
