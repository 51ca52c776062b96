/*
 * Has no fields; it serves only as the item type EmptyBinder binds.
 */
package com.ixrodex.spaces2.reservation.list

class EmptyBean
