package com.zennedor.foodworkshopfranchisee.fragment.kitchen

/**
 * Bundle keys private to this file; writers and readers must share them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
