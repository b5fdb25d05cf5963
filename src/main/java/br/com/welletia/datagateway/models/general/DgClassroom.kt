/*
 * Gateway model that declares no properties and holds no data.
 */
package br.com.welletia.datagateway.models.general

class DgClassroom
