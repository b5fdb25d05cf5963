package br.com.welletia.data.sources.participation.local

/**
 * Type converters of ParticipationDatabase. Every stored column is a plain Room type, so it
 * declares none.
 */
class RoomConverters
