/*
 * The events are sealed, so the when in transitionHandler has a branch for each. The three Move2
 * events carry a venue and a waypoint and share moveInto. Legs gather in the owner's _resultList,
 * filled by Init's planned steps or by collectResult, and the list is published each time Arrival
 * fires. nextStepHandler turns a loaded next venue into a Move2Building event.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.utils.StateMachine
import com.ixrodex.utils.subscribePlus
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Waypoint

sealed class State {
    object UnKnown : State()
    object InCampus : State()
    object InBuilding : State()
    object InHouse : State()
}

sealed class Event {
    object Init : Event()
    object Arrival : Event()
    object NOFound : Event()
    class Move2Campus(val venue: ActiveVenue, val wp: Waypoint) : Event()
    class Move2Building(val venue: ActiveVenue, val wp: Waypoint) : Event()
    class Move2House(val venue: ActiveVenue, val wp: Waypoint) : Event()
}

sealed class SideEffect

/**
 * Drives NavigationFSM by its events: Init plans the route, a move into the end venue finishes
 * it, Arrival publishes the collected steps and NOFound fails.
 */
fun transitionHandler(fsm: NavigationFSM): (StateMachine.Transition<State, Event, SideEffect>) -> Unit = { transition ->
    when (val event = transition.event) {
        Event.Init -> subscribePlus(NavigationCalculator(fsm.cr, fsm.jApi).calculateResult()) { steps ->
            fsm._resultList.addAll(steps)
            fsm.stateMachine.transition(Event.Arrival)
        }
        Event.Arrival -> fsm.publish.onSuccess(fsm._resultList)
        Event.NOFound -> fsm.publish.onError(Throwable("can't find a valid path"))
        is Event.Move2Campus -> moveInto(fsm, event.venue, event.wp)
        is Event.Move2Building -> moveInto(fsm, event.venue, event.wp)
        is Event.Move2House -> moveInto(fsm, event.venue, event.wp)
    }
}

private fun moveInto(fsm: NavigationFSM, venue: ActiveVenue, wp: Waypoint) {
    // Only the venue id decides here. Reaching the end venue adds the last leg from wp to the
    // destination waypoint before Arrival; any other venue fails the search.
    if (venue.id == fsm.cr.endVenueId) {
        fsm.collectResult(RoutInVenue(wp, fsm.cr.ewp, venue))
        fsm.stateMachine.transition(Event.Arrival)
    } else {
        fsm.stateMachine.transition(Event.NOFound)
    }
}

/**
 * After leaving loadedVenue at entry tw, enters the next venue at its entry back to loadedVenue.
 */
fun nextStepHandler(loadedVenue: ActiveVenue, fsm: NavigationFSM, tw: Waypoint): (ActiveVenue) -> Unit = { next ->
    val entrance = next.getClosestPoint(tw, getAllEntry(next).filter { entryTowardVenue(it) == loadedVenue.id })
    fsm.stateMachine.transition(Event.Move2Building(next, entrance ?: tw))
}
