/*
 * Holds a choice number and one argument, and on each call runs the branch picked by that number
 * against the argument. Both values are fixed when the object is built, so the same instance gives
 * the same branch every time. Each branch casts the argument to the one type that branch expects.
 * Some branches parse parts of an HTTP request into Ktor or plain maps, and others inflate a view,
 * run JavaScript in the app view, look up a lifecycle view model or build iterators and type
 * lists.
 */
package app.support

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.internal.measurement.M1_2
import com.mellezo.app.MainActivity

import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.parseQueryString
import io.ktor.util.CaseInsensitiveMap
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.http.cookie.ServerCookieDecoder

import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

import kotlin.jvm.internal.Lambda

import state.AppState

import org.json.JSONObject

/**
 * Runs one of several merged lambda bodies, chosen by [caseIndex], on [argument].
 */
class DispatchLambda(@JvmField val caseIndex: Int, @JvmField val argument: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Any caseIndex with no branch of its own falls to the else branch, which casts argument to
     * app.types.E_2; an argument of the wrong type throws ClassCastException.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
    val task = argument as A4.O_2
    task.b.invoke(task.c)
}
        // Returns the argument unchanged, so this instance acts as a constant supplier.
        1 -> argument
            2 -> {
    val task = argument as B4.k_2
    task.a.i(task.b).n()
}
            3 -> {
    val task = argument as C3.u_2
    // Only the first '?' splits path from query; for "/a?x=1" indexOf gives 2 and parsing starts
    // at 3, yielding x=1.
    val queryStart = task.w.indexOf('?')
    if (queryStart != -1) {
        parseQueryString(task.w, queryStart + 1)
    } else {
        Parameters.Empty
    }
}
            4 -> {
    val task = argument as A4.K_2
    val ctx = task.c as ChannelHandlerContext
    // The scheme depends only on whether the Netty pipeline has a handler named "ssl"; a missing
    // handler makes the lookup return null, giving "http".
    if (ctx.pipeline().context("ssl") != null) "https" else "http"
}
            5 -> {
    val task = argument as D4.E_2
    val dependencies: M1_2 = task.x
        ?: throw AssertionError("Dependencies of module ${task.getName().a} were not set before querying module content")
    task.X0()
    val allDependencies = dependencies.b as List<D4.E_2>
    allDependencies.contains(task)
    // The !! throws NullPointerException if any dependency's y is still null.
    D4.o_2(
        "CompositeProvider@ModuleDescriptor for " + task.getName(),
        allDependencies.map { dependency -> dependency.y!! }
    )
}
            6 -> {
    val task = argument as D4.W_2
    task.C.value as List<*>
}
            7 -> {
    val task = argument as E3.d
    // Because the map ignores case, "Accept" and "accept" collect their values in one list.
    val hashMap: MutableMap<String, MutableList<String>> = CaseInsensitiveMap()
    for (entry in task.z) {
        val key = entry.key
        val value = entry.value
        // Empty keys and keys starting with ':' are skipped.
        if (key.length > 0 && key[0] != ':') {
            val keyText = key.toString()
            val valueText = value.toString()
            // Every value is checked, but a name is checked only the first time its key is seen,
            // while its list is created; Ktor throws on invalid text.
            HttpHeaders.checkHeaderValue(valueText)
            val values = hashMap[keyText] ?: ArrayList<String>().also {
                HttpHeaders.checkHeaderName(keyText)
                hashMap[keyText] = it
            }
            values.add(valueText)
        }
    }
    r3.s_2(hashMap)
}
            8 -> {
    val task = argument as H2.c_2
    val request = task.b as G3.d
    val cookies = request.b().b("Cookie")
    if (cookies != null) {
        // The capacity is the number of Cookie header values, not the number of cookies they hold.
        val map = HashMap<String, String>(cookies.size)
        // If two header values set the same cookie name, the value read later replaces the earlier
        // one in the map.
        cookies.forEach { value ->
            ServerCookieDecoder.LAX.decode(value).forEach { netCookie ->
                map[netCookie.name()] = netCookie.value()
            }
        }
        map
    } else {
        // A request with no Cookie header gives an empty map rather than null.
        emptyMap<String, String>()
    }
}
            9 -> {
    val task = argument as M1_2
    // Inflating with a null parent attaches the view to nothing; the cast needs the layout's root
    // to be a ViewGroup.
    View.inflate(task.b as Activity, 2131427436, null) as ViewGroup
}
            10 -> {
    val task = argument as J4.v_2
    // The array order is a.a first, then an optional "under-migration:" entry, then one
    // "@key:value" entry for each entry of c, in c's iteration order.
    buildList<String> {
        add(task.a.a)
        val migration = task.b
        if (migration != null) {
            add("under-migration:" + migration.a)
        }
        for (map in task.c.entries) {
            add("@" + map.key + ":" + (map.value as J4.B_2).a)
        }
    }.toTypedArray()
}
            11 -> {
    val task = argument as K4.i_2
    val value = task.d
    val typeParameter = value as? G4.t_2
    val entry = if (typeParameter != null) {
        K4.e_2.b[Z4.f_2.e(typeParameter.b.name).b()] as B4.n_2?
    } else {
        null
    }
    val valueParameter = if (entry != null) {
        e5.i_2(Z4.b_2.j(x4.m_2.v), Z4.f_2.e(entry.name))
    } else {
        null
    }
    if (valueParameter != null) {
        mapOf(K4.c_2.c to valueParameter)
    } else {
        emptyMap()
    }
}
            12 -> {
    val task = argument as K4.j_2
    val next = task.d
    val valueParameter = when (next) {
        is G4.h -> {
            K4.e_2.a(next.a())
        }
        is G4.t_2 -> {
            K4.e_2.a(listOf(next))
        }
        else -> null
    }
    if (valueParameter != null) {
        mapOf(K4.c_2.b to valueParameter)
    } else {
        emptyMap()
    }
}
            13 -> {
    // JSONObject.quote turns the text into an escaped JavaScript string literal. The handler runs
    // only after 'deviceready' and only when handleOpenURL is defined as a function.
    val script = "document.addEventListener('deviceready',function(){if (typeof handleOpenURL === 'function') { handleOpenURL(" +
        JSONObject.quote(argument as String) +
        ");}});"
    // The !! throws if the root activity reference is empty; the null callback discards the
    // script's result.
    val activity = AppState.rootActivityRef.get()!! as MainActivity
    activity.appView.evaluateJavascript(script, null)
    Unit
}
            14 -> {
    val task = argument as N4.d
    val values = (e2.c_2.A(task.c.z, N4.s_2.D[0]) as Map<*, *>).values
    e2.c_2.X(values.mapNotNull<Any?, j5.o_2> {
        (task.b.f as M4.a_2).d_2.a(task.c, it as F4.b_2)
    }).toTypedArray()
}
            15 -> {
    (argument as Array<Any?>).iterator()
}
            16 -> {
    (argument as Iterable<*>).iterator()
}
            17 -> {
    val owner = argument as androidx.lifecycle.O_2
    // There is only one initializer, for J_2, and the store key is fixed, so later calls return
    // the instance stored by the first call.
    val initializers = listOf(b0.d(androidx.lifecycle.J_2::class.java)).toTypedArray()
    val store = owner.d()
    val extras = if (owner is androidx.lifecycle.h) owner.c() else b0.a_2.b
    val key = "androidx.lifecycle.internal.SavedStateHandlesVM"
    val existing = store.a[key] as androidx.lifecycle.K_2?
    if (androidx.lifecycle.J_2::class.java.isInstance(existing)) {
        existing as androidx.lifecycle.J_2
    } else {
        val creationExtras = b0.c_2(extras)
        creationExtras.a[androidx.lifecycle.L_2.b] = key
        val created: androidx.lifecycle.K_2 = try {
            var found: androidx.lifecycle.K_2? = null
            for (initializer in initializers) {
                if (initializer.a == androidx.lifecycle.J_2::class.java) {
                    // Each initializer whose class is J_2 is invoked, and the last one to match
                    // sets found.
                    found = initializer.b.invoke(creationExtras) as? androidx.lifecycle.K_2
                }
            }
            found ?: throw IllegalArgumentException(
                "No initializer set for given class " + androidx.lifecycle.J_2::class.java.name
            )
        } catch (e: AbstractMethodError) {
            // An AbstractMethodError from the initializer becomes UnsupportedOperationException.
            throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
        }
        // put returns any value the key held before, and a() is called on that displaced value.
        store.a.put(key, created)?.a()
        created as androidx.lifecycle.J_2
    }
}
            18 -> {
    val task = argument as b5.g
    val options = task.a_3
    val copy = b5.k_2()
    // The loop copies each non-static field that holds a b5.j_2 into a new b5.j_2 bound to copy
    // with the same a; fields of other types keep copy's defaults.
    for (field in b5.k_2::class.java.declaredFields) {
        if ((field.modifiers and Modifier.STATIC) == 0) {
            field.isAccessible = true
            val property = field.get(options) as? b5.j_2
            if (property != null) {
                val name = field.name
                name.startsWith("is")
                val optionsClass = b5.k_2::class
                val getterName = StringBuilder("get")
                var capitalized = field.name
                if (capitalized.length > 0) {
                    capitalized = "${capitalized[0].uppercaseChar()}${capitalized.substring(1)}"
                }
                getterName.append(capitalized)
                (optionsClass as m4.c_2).g()
                field.set(copy, b5.j_2(property.a, copy))
            }
        }
    }
    // Two entries are appended to the list from n(), a is set to true, and the copy is wrapped in
    // a new b5.g, while task.a_3 is not written to.
    copy.o(copy.n() + listOf<Z4.c_2>(x4.m_2.p, x4.m_2.q))
    copy.a = true
    b5.g(copy)
}
            19 -> {
    val task = argument as app.types.O_2
    task.b()
}
            20 -> {
    val constant = argument as e5.m_2
    val comparableType = constant.a.p().j("Comparable").n()
    val supertypes = arrayListOf(
        q5.c_2.q(comparableType, listOf(app.types.P_2(2, constant.c)), null, 2)
    )
    val module = constant.a
    // Each failed primitive lookup calls x4.h.a with its own code and then throws
    // NullPointerException.
    val intType = module.p().s(x4.j_2.INT) ?: run {
        x4.h.a(58)
        throw NullPointerException()
    }
    val longType = module.p().s(x4.j_2.LONG) ?: run {
        x4.h.a(59)
        throw NullPointerException()
    }
    val byteType = module.p().s(x4.j_2.BYTE) ?: run {
        x4.h.a(56)
        throw NullPointerException()
    }
    val shortType = module.p().s(x4.j_2.SHORT) ?: run {
        x4.h.a(57)
        throw NullPointerException()
    }
    // Integer literals also get Number as a supertype
    if (listOf(intType, longType, byteType, shortType).any { constant.b.contains(it) }) {
        val numberType = module.p().j("Number").n() ?: run {
            x4.h.a(55)
            throw NullPointerException()
        }
        // Number is added only when constant.b holds one of the four integer types, so the list
        // has one or two supertypes.
        supertypes.add(numberType)
    }
    supertypes
}
            21 -> {
    val task = argument as j5.h
    val declared = task.h()
    // j5.g receives fakeOverrides, which is how c5.n_2.d_2.h hands back the members it produces.
    val fakeOverrides = ArrayList<A4.c_2>(3)
    val inherited = ArrayList<Any?>()
    for (supertype in task.b.I().e()) {
        inherited.addAll(d5.e_2.s(supertype.F0(), null, 3))
    }
    val byName = inherited.filterIsInstance<A4.c_2>().groupBy { it.getName() }
    for ((name, members) in byName) {
        // Each name's members are split into A4.s_2 and others; only the A4.s_2 group is compared
        // with declared members of that name, and the rest get an empty list.
        val byKind = members.groupBy { it is A4.s_2 }
        for ((isFunction, group) in byKind) {
            val declaredWithName = if (isFunction) {
                declared.filter { (it as D4.p_2).getName() == name }
            } else {
                emptyList()
            }
            c5.n_2.d_2.h(name, group, declaredWithName, task.b, j5.g(fakeOverrides, task))
        }
    }
    // The declared members come first, followed by the collected fake overrides after z5.k_2.d.
    declared + z5.k_2.d(fakeOverrides)
}
            22 -> {
    val task = argument as j5.t_2
    task.i(d5.e_2.s(task.b, null, 3))
}
            23 -> {
    val task = argument as app.types.W_2
    app.types.W_2.e(task.g())
}
            24 -> {
    val task = argument as n5.c_2
    (task.A.i as LinkedHashMap<*, *>).keys
        .filter {
            val classId = it as Z4.b_2
            // Filtering keys of a LinkedHashMap keeps their insertion order in the mapped result.
            classId.b.e().d() && !m5.g.c.contains(classId)
        }
        .map { (it as Z4.b_2).i() }
}
            25 -> {
    val task = argument as F2.C_2
    val names = HashSet<Z4.f_2>()
    val classDescriptor = task.i as o5.h
    for (supertype in classDescriptor.E.e() as Collection<*>) {
        for (descriptor in d5.e_2.s((supertype as q5.v_2).F0(), null, 3)) {
            // Only D4.P_2 and A4.M_2 descriptors from supertypes add names; the HashSet drops
            // repeats.
            if (descriptor is D4.P_2 || descriptor is A4.M_2) {
                names.add((descriptor as A4.j_2).getName())
            }
        }
    }
    val classProto = classDescriptor.i
    val context = classDescriptor.C
    for (function in classProto.H) {
        // Function and property names come from the proto's indexes, resolved through context.b.
        names.add(d4.h.y(context.b as W4.e_2, (function as U4.y_2).w))
    }
    for (property in classProto.I) {
        names.add(d4.h.y(context.b as W4.e_2, (property as U4.G_2).w))
    }
    names + names
}
            26 -> {
    val task = argument as o5.n_2
    val extra = task.n()
    // If n() is null the result is null; otherwise it is m() joined with the keys of c.c and
    // extra.
    if (extra != null) task.m() + task.c.c.keys + extra else null
}
            27 -> {
    val task = argument as o5.s_2
    val context = task.B
    (context.a as m5.i_2).e.D(task.C, context.b as W4.e_2).toList()
}
            28 -> {
    val type = (argument as q5.g).f()
    q5.e_2(
        type
    )
}
            else -> q5.c_2.s((argument as app.types.E_2).a)
        }
}
