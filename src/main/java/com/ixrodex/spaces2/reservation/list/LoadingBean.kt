/*
 * An empty marker type whose instances stand for a loading row.
 */
package com.ixrodex.spaces2.reservation.list

class LoadingBean
