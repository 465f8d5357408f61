/*
 * Mutable wrapper around a single string field, paramJson, with no logic.
 */
package com.galravex.lib.db.track

class TrackLogEntity(var paramJson: String)
