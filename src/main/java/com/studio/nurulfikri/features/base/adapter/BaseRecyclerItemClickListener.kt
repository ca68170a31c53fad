/*
 * Marker type that bounds the listener parameter of the adapter and its view holders.
 */
package com.studio.nurulfikri.features.base.adapter

interface BaseRecyclerItemClickListener
