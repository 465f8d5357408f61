/*
 * Wraps one mutable info string in an object that Java serialization can write.
 */
package com.galravex.lib.db.statistics

import java.io.Serializable

class StatisticsBean(var info: String) : Serializable {

}
