/*
 * Runs a finite state machine whose graph is assembled once through GraphBuilder and then fixed.
 * State and event handlers are looked up by class. Each handler maps the current state and event
 * to a TransitionTo or to null. transition records the result as Valid or Invalid and then passes
 * it to every listener.
 */
package com.ixrodex.utils

/**
 * A finite state machine over states S, events E and side effects SE, built with a small DSL:
 * create { initialState(s); state<X> { on<Ev> { transitionTo(y) } }; onTransition { } }.
 */
class StateMachine<S : Any, E : Any, SE : Any> private constructor(private val graph: Graph<S, E, SE>) {

    var state: S = graph.initialState
        private set

    /**
     * Moves on event when the current state defines it; listeners get the Valid or Invalid
     * transition either way.
     */
    fun transition(event: E): Transition<S, E, SE> {
        val transition = synchronized(this) {
            val from = state
            // The first state class, in declaration order, that the current state is an instance
            // of wins, so a supertype declared before a subtype hides the subtype's handlers.
            // Events are matched the same way.
            val definition = graph.states.entries.firstOrNull { it.key.isInstance(from) }?.value
            val handler = definition?.transitions?.entries?.firstOrNull { it.key.isInstance(event) }?.value
            val to = handler?.invoke(from, event)
            // A missing state, a missing handler for the event, or a handler that returns null all
            // give Invalid and leave the state unchanged. For example, with state<Idle> { on<Load>
            // { transitionTo(Loading) } }, Load in Idle gives Valid(Idle, Load, Loading, null),
            // and Load in Loading gives Invalid.
            if (to == null) {
                Transition.Invalid<S, E, SE>(from, event)
            } else {
                state = to.toState
                Transition.Valid(from, event, to.toState, to.sideEffect)
            }
        }
        // Listeners run after the lock is released, in registration order.
        graph.listeners.forEach { it(transition) }
        return transition
    }

    sealed class Transition<out S : Any, out E : Any, out SE : Any> {
        abstract val fromState: S
        abstract val event: E

        data class Valid<out S : Any, out E : Any, out SE : Any>(
            override val fromState: S,
            override val event: E,
            val toState: S,
            val sideEffect: SE?
        ) : Transition<S, E, SE>()

        data class Invalid<out S : Any, out E : Any, out SE : Any>(
            override val fromState: S,
            override val event: E
        ) : Transition<S, E, SE>()
    }

    class TransitionTo<out S : Any, out SE : Any>(val toState: S, val sideEffect: SE?)

    class Graph<S : Any, E : Any, SE : Any>(
        val initialState: S,
        val states: Map<Class<*>, StateDefinition<S, E, SE>>,
        val listeners: List<(Transition<S, E, SE>) -> Unit>
    )

    class StateDefinition<S : Any, E : Any, SE : Any> {
        val transitions = LinkedHashMap<Class<*>, (S, E) -> TransitionTo<S, SE>?>()
    }

    class StateDefinitionBuilder<S : Any, E : Any, SE : Any>(val definition: StateDefinition<S, E, SE>) {
        @Suppress("UNCHECKED_CAST")
        inline fun <reified R : E> on(noinline block: (S, R) -> TransitionTo<S, SE>?) {
            // The cast holds because a handler is only chosen when the event is an instance of R.
            definition.transitions[R::class.java] = { s, e -> block(s, e as R) }
        }

        fun transitionTo(state: S, sideEffect: SE? = null) = TransitionTo(state, sideEffect)
    }

    class GraphBuilder<S : Any, E : Any, SE : Any> {
        private var initialState: S? = null
        /**
         * This map is public because the inline reified state function cannot reach private
         * members.
         */
        val states = LinkedHashMap<Class<*>, StateDefinition<S, E, SE>>()
        private val listeners = ArrayList<(Transition<S, E, SE>) -> Unit>()

        fun initialState(state: S) {
            initialState = state
        }

        inline fun <reified R : S> state(block: StateDefinitionBuilder<S, E, SE>.() -> Unit) {
            // Declaring the same state class twice adds to one definition, and a second on for the
            // same event class replaces the first.
            val definition = states.getOrPut(R::class.java) { StateDefinition() }
            StateDefinitionBuilder(definition).block()
        }

        fun onTransition(listener: (Transition<S, E, SE>) -> Unit) {
            listeners.add(listener)
        }

        fun build(): Graph<S, E, SE> =
            Graph(requireNotNull(initialState) { "initialState is required" }, LinkedHashMap(states), listeners.toList())
    }

    companion object {
        fun <S : Any, E : Any, SE : Any> create(init: GraphBuilder<S, E, SE>.() -> Unit): StateMachine<S, E, SE> =
            StateMachine(GraphBuilder<S, E, SE>().apply(init).build())
    }
}
