package com.ixrodex.utils

import java.lang.reflect.Field
import java.lang.reflect.Modifier

object ObjectUtils {

    /**
     * Copies every set field of source (not null, not an empty string) onto the field of the same
     * name and a fitting type in target (superclass fields included); the other fields of target
     * stay as they are.
     */
    @JvmStatic
    fun coverSameField(target: Any?, source: Any?) {
        if (target == null || source == null) return
        val targetFields = fieldsOf(target.javaClass).associateBy { it.name }
        for (field in fieldsOf(source.javaClass)) {
            val to = targetFields[field.name] ?: continue
            val value = runCatching { field.get(source) }.getOrNull()?.takeUnless { it == "" } ?: continue
            if (!box(to.type).isInstance(value)) continue
            runCatching { to.set(target, value) }
        }
    }

    private fun fieldsOf(type: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var c: Class<*>? = type
        while (c != null && c != Any::class.java) {
            c.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }.forEach {
                it.isAccessible = true
                fields.add(it)
            }
            c = c.superclass
        }
        return fields
    }

    private fun box(type: Class<*>): Class<*> = if (type.isPrimitive) type.kotlin.javaObjectType else type
}
