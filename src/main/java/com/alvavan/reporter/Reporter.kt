/*
 * Turns annotated report interfaces into dynamic proxies and routes each call to an IReporter.
 * create keeps one proxy per interface in services. Every proxy shares ReportHandler, which asks
 * MethodEventParser to build an EventData from the method and arguments and passes it to
 * report(EventData). That method looks up or builds the reporter for the event's reporter class,
 * caching instances in reporters, and wraps name, action and map in a ReportParameter. Both caches
 * are concurrent maps, so proxies and reporters can be obtained from several threads, and
 * registerReporter can swap a cached reporter at any time.
 */
package com.alvavan.reporter

import android.util.Log
import com.alvavan.reporter.event.EventData
import com.alvavan.reporter.event.MethodEventParser
import com.alvavan.reporter.model.ReportParameter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * 注解式上报的入口.
 *
 * 上报接口 (带 EventName / EventReporter 注解的 interface) 经 [create] 变成一个动态代理,
 * 调用其中的方法时, 方法与参数上的注解由 [MethodEventParser] 组成 [EventData],
 * 再交给注解指定的 (或默认的) [IReporter] 执行.
 *
 * 上报从不向调用方抛出异常: 解析或执行失败只记日志.
 */
object Reporter {

    private const val TAG = "Reporter"

    /**
     * 上报接口没有 EventReporter 注解时使用的 reporter; 为 null 时这类接口的上报会失败并记日志.
     */
    @JvmStatic
    var defaultReporterClass: KClass<out IReporter>? = null

    /**
     * Holds one proxy per interface class. Under a race, getOrPut on a ConcurrentMap may build a
     * spare proxy, but only the first one stored is returned from then on.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()
    /**
     * Holds reporter instances keyed by their class. obtainReporter fills it lazily and
     * registerReporter writes to it directly.
     */
    private val reporters = ConcurrentHashMap<Class<*>, IReporter>()

    @JvmStatic
    fun setDefaultReport(clazz: KClass<out IReporter>?) {
        defaultReporterClass = clazz
    }

    /**
     * This overload is for Java callers, who pass a Class; it is converted with .kotlin, and null
     * clears the default.
     */
    @JvmStatic
    fun setDefaultReport(clazz: Class<out IReporter>?) {
        defaultReporterClass = clazz?.kotlin
    }

    /**
     * 替换 (或预先放入) 某个 reporter 类使用的实例; 传 null 移除, 之后按类重新创建.
     */
    @JvmStatic
    fun registerReporter(clazz: Class<out IReporter>, reporter: IReporter?) {
        // After a removal, the next report for this class builds a fresh instance through
        // newReporter.
        if (reporter == null) {
            reporters.remove(clazz)
        } else {
            reporters[clazz] = reporter
        }
    }

    /**
     * 取得上报接口的实现; 同一接口返回同一个代理.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T {
        // Proxy.newProxyInstance accepts only interfaces, so a class is rejected here with
        // IllegalArgumentException before the cache is touched.
        require(service.isInterface) { "Report declarations must be interfaces: $service" }
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) {
            // The proxy is defined in the interface's own class loader and implements only that
            // one interface.
            Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service), ReportHandler)
        } as T
    }

    /**
     * This and each alias below return the same cached proxy as create.
     */
    @JvmStatic
    fun <T> get(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> of(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> getReporter(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> reporterFor(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> forClass(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> forType(service: Class<T>): T = create(service)

    @JvmStatic
    fun <T> report(service: Class<T>): T = create(service)

    /**
     * 把一条事件交给它的 reporter.
     */
    @JvmStatic
    fun report(eventData: EventData) {
        // Throws if the reporter can't be built, for example with no INSTANCE field and no no-arg
        // constructor; when the call comes through a proxy, ReportHandler catches and logs it.
        val reporter = obtainReporter(eventData.getReporterClass().java)
        // The event map is handed over as the same object and must be a HashMap at runtime for
        // this cast to pass.
        @Suppress("UNCHECKED_CAST")
        val parameter = ReportParameter(
            eventData.getEventName(),
            eventData.getEventAction(),
            eventData.getEventMap() as HashMap<String, Any>
        )
        reporter.report(parameter)
    }

    private fun obtainReporter(clazz: Class<out IReporter>): IReporter {
        // Fast path: returns a cached reporter without creating anything.
        reporters[clazz]?.let { return it }
        val created = newReporter(clazz)
        // Two threads may each build an instance, but putIfAbsent keeps the first one stored and
        // both callers get that one; the other object is dropped.
        return reporters.putIfAbsent(clazz, created) ?: created
    }

    /**
     * Kotlin object 取其 INSTANCE, 其它类用无参构造.
     */
    private fun newReporter(clazz: Class<out IReporter>): IReporter {
        try {
            // A Kotlin object exposes its single instance as the static field INSTANCE, which is
            // read here with a null receiver.
            val field = clazz.getDeclaredField("INSTANCE")
            val instance = field.get(null)
            // A field named INSTANCE of another type is ignored, and the no-arg constructor is
            // used instead.
            if (instance is IReporter) {
                return instance
            }
        } catch (ignored: NoSuchFieldException) {
        }
        val constructor = clazz.getDeclaredConstructor()
        // Allows private no-arg constructors to be used; a class without one throws
        // NoSuchMethodException to the caller.
        constructor.isAccessible = true
        return constructor.newInstance()
    }

    private object ReportHandler : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
            // Object methods are answered here without producing a report. Identity equality and
            // identity hash keep them consistent, so a proxy can serve as a map key or be logged.
            if (method.declaringClass == Any::class.java) {
                return when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "Reporter proxy for " + proxy.javaClass.interfaces.joinToString { it.name }
                    else -> null
                }
            }
            try {
                // Catching Exception covers both parsing and reporter failures; an Error still
                // propagates to the caller.
                report(MethodEventParser.buildEvent(method, args))
            } catch (e: Exception) {
                Log.w(TAG, "report failed: " + method.declaringClass.name + "." + method.name, e)
            }
            // Report methods may declare any return type. A primitive return needs a non-null
            // value, or the proxy call would throw when it unboxes null, so primitives get their
            // zero and every other type gets null.
            return defaultValue(method.returnType)
        }

        private fun defaultValue(type: Class<*>): Any? {
            return when (type) {
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Short.TYPE -> 0.toShort()
                java.lang.Byte.TYPE -> 0.toByte()
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                java.lang.Character.TYPE -> 0.toChar()
                else -> null
            }
        }
    }
}
