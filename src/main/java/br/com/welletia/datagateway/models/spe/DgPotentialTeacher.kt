/*
 * Gateway model that declares no properties, so it carries no data.
 */
package br.com.welletia.datagateway.models.spe

class DgPotentialTeacher
