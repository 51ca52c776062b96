/*
 * Builds an ordered list of route legs that may span several venues, driven by a state machine.
 * start fires Init and hands back publish, a single-result subject that reports the finished list
 * or an error. Venues load asynchronously through populate. findWhereAmI classifies a loaded venue
 * into an event, and findNextStep appends a leg to _resultList before either ending with Arrival
 * or NOFound or loading the next venue and continuing in nextStepHandler. _resultList is the state
 * shared by the step methods and both collectResult overloads.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.JibeConst
import com.ixrodex.jibemap.api.JibeNativeApi
import com.ixrodex.utils.StateMachine
import com.ixrodex.utils.io2main
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicActivity
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Waypoint
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class NavigationFSM(
    val cr: CurrentRouting,
    val jApi: JibeNativeApi,
    val ctx: BasicActivity
) {
    /**
     * Legs are appended in the order they are found, so the list order is the travel order.
     */
    var _resultList: ArrayList<NavigationCalculator.VenueOrGoogleMap> = arrayListOf()

    /**
     * Every state body is empty, so all reactions to events come from the handler passed to
     * onTransition.
     */
    val stateMachine = StateMachine.create<State, Event, SideEffect> {
        initialState(State.UnKnown)

        state<State.UnKnown> { }
        state<State.InCampus> { }
        state<State.InBuilding> { }
        state<State.InHouse> { }

        onTransition(transitionHandler(this@NavigationFSM))

    }

    private fun sideEffect(loadedVenue: ActiveVenue, tempSwp: Waypoint) {
        if (loadedVenue.id?.compareTo(cr.endVenueId) == 0) {
            wayFindPlus(loadedVenue, tempSwp, cr.ewp).size
        }
    }


    /**
     * Chooses the next leg starting from tempSwp inside loadedVenue, in one of three cases: reach
     * the end waypoint, head for a building entry, or head for any entry.
     */
    private fun findNextStep(loadedVenue: ActiveVenue, tempSwp: Waypoint) {

        // compareTo on a null id yields null rather than 0, so a venue without an id never counts
        // as the end venue.
        if (loadedVenue.id?.compareTo(cr.endVenueId) == 0) {
            // case 1 in EndVenue it will directly return
            if (wayFindPlus(loadedVenue, tempSwp, cr.ewp).isNotEmpty()) {
                val venueOrGoogleMap = NavigationCalculator.VenueOrGoogleMap()
                venueOrGoogleMap.setRoutInVenue(
                    RoutInVenue(
                        tempSwp,
                        cr.ewp,
                        loadedVenue
                    )
                )
                _resultList.add(venueOrGoogleMap)
                stateMachine.transition(Event.Arrival)
            } else if (getAllEntry2Building(loadedVenue).isNotEmpty()) {
                // If no closest entry is found, the error goes to publish and the method returns
                // with no leg added and no transition.
                val tw =
                    loadedVenue.getClosestPoint(tempSwp, getAllEntry2Building(loadedVenue))
                        ?: return publish.onError(Throwable("waypoint externalId error"))
                val entryTowardVenue = entryTowardVenue(tw)
                val venueOrGoogleMap = NavigationCalculator.VenueOrGoogleMap()
                venueOrGoogleMap.setRoutInVenue(
                    RoutInVenue(
                        tempSwp,
                        tw,
                        loadedVenue
                    )
                )
                _resultList.add(venueOrGoogleMap)

                // The leg to tw is already in the list before the next venue loads, which keeps
                // legs in travel order across asynchronous steps.
                subscribePlus(
                    populate(entryTowardVenue),
                    nextStepHandler(loadedVenue, this, tw)
                )

            } else {
                // The end venue has neither a direct path nor a building entry.
                stateMachine.transition(Event.NOFound)
            }


            // case 2 if not in end venue. go down
        } else if (getAllEntry(loadedVenue).isNotEmpty()) {

            val tw =
                loadedVenue.getClosestPoint(tempSwp, getAllEntry(loadedVenue))
                    ?: return publish.onError(Throwable("waypoint externalId error"))
            val entryTowardVenue = entryTowardVenue(tw)

            val venueOrGoogleMap = NavigationCalculator.VenueOrGoogleMap()
            venueOrGoogleMap.setRoutInVenue(
                RoutInVenue(
                    tempSwp,
                    tw,
                    loadedVenue
                )
            )

            _resultList.add(venueOrGoogleMap)

            subscribePlus(
                populate(entryTowardVenue),
                nextStepHandler(loadedVenue, this, tw)
            )

            // case 3 if not in the end venue. nor next step find
        } else {
            // There is no entry to move on through, so the search stops.
            stateMachine.transition(Event.NOFound)
        }
    }

    /**
     * Lets code outside this class append a leg in order.
     */
    fun collectResult(routInVenue: RoutInVenue) {
        val venueOrGoogleMap = NavigationCalculator.VenueOrGoogleMap()
        venueOrGoogleMap.setRoutInVenue(routInVenue)
        _resultList.add(venueOrGoogleMap)
    }

    fun collectResult(googleMapInfo: NavigationCalculator.GoogleMapInfo) {
        val venueOrGoogleMap = NavigationCalculator.VenueOrGoogleMap()
        venueOrGoogleMap.setGoogleMapInfo(googleMapInfo)
        _resultList.add(venueOrGoogleMap)
    }


    /**
     * Loads the venue, classifies it and fires the matching Move2 event. UnKnown is handled like a
     * campus.
     */
    private fun findWhereAmI(venueId: Int, tempSwp: Waypoint) {
        subscribePlus(
            populate(venueId),
            {
                val state = getFsmState(it)
                if (state is State.InCampus) {
                    stateMachine.transition(Event.Move2Campus(it, tempSwp))
                } else if (state is State.InBuilding) {
                    stateMachine.transition(Event.Move2Building(it, tempSwp))
                } else if (state is State.InHouse) {
                    stateMachine.transition(Event.Move2House(it, tempSwp))
                } else if (state is State.UnKnown) {
                    stateMachine.transition(Event.Move2Campus(it, tempSwp))
                }

            }
        )
    }

    /**
     * A SingleSubject keeps its one terminal result, so a subscriber that arrives late still
     * receives it.
     */
    val publish = SingleSubject.create<List<NavigationCalculator.VenueOrGoogleMap>>()
    fun start(): Single<List<NavigationCalculator.VenueOrGoogleMap>> {
        // Init is fired before publish is returned; if a result is reached synchronously, the
        // subject still retains it for the caller.
        stateMachine.transition(Event.Init)
        return publish
    }

    // Loads the venue on the io thread, delivers on main and disposes with the activity lifecycle
    private fun populate(id: Int): SingleSubscribeProxy<ActiveVenue> {
        return jApi.populateVenue(id).compose(io2main())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ctx.lifecycle)))
    }

    /**
     * The checks run in order. The campus venue id gives InCampus. Any campus entry gives
     * InBuilding. No campus entries but some building entries gives InHouse; for example, 0 campus
     * and 2 building entries. Anything else is UnKnown.
     */
    private fun getFsmState(venue: ActiveVenue): State =
        if (venue.id == JibeConst.JIBE_VENUE_ID) State.InCampus else if (getAllEntry2Campus(venue).isNotEmpty()) State.InBuilding else if (getAllEntry2Campus(
                venue
            ).isEmpty() && getAllEntry2Building(venue).isNotEmpty()
        ) State.InHouse else State.UnKnown

}
