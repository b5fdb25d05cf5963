/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package br.com.welletia.data.entities.participation;

public class DParticipation_$$ExternalSynthetic0 {
}
