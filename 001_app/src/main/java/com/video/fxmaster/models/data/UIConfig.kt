/*
 * Serializable UI settings with defaults: interval 15, new yearly subscription percent 50.
 */
package com.video.fxmaster.models.data

import java.io.Serializable

data class UIConfig(var intInterval : Int = 15,
                    var newYearlySubPercent : Int = 50) : Serializable {

    companion object{
        fun buildABTestProperties(){
        }
    }
}
