/*
 * Carries the new personalised-recommendation state to subscribers as a plain integer.
 */
package com.obrazo.checkrules.event

class OnPersonaliseRecommendStateChangedEvent(val state: Int)
