/*
 * Result class with no properties; it holds no response data.
 */
package br.com.welletia.datagateway.rest.results

class MessageResult
