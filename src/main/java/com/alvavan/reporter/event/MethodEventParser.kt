/*
 * Turns one call of an annotated interface method into an EventData by reflection. buildEvent runs
 * three passes over one Builder in a fixed order. First, the declaring type's annotations set the
 * event name and the reporter class, falling back to Reporter.defaultReporterClass. Next, the
 * method's annotations set the action. Last, each argument's parameter annotations add entries to
 * the event map. Later writes to an existing key replace earlier ones, so parameter order decides
 * which value wins.
 */
package com.alvavan.reporter.event

import com.alvavan.reporter.Reporter
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventParamExt
import com.alvavan.reporter.annotations.EventParamMap
import com.alvavan.reporter.annotations.EventReporter
import java.lang.reflect.Method
import org.json.JSONException
import org.json.JSONObject

/**
 * EventData 解析者
 */
object MethodEventParser {
    /**
     * 根据方法尽心解析，将注解的内容保存到 EventData
     * @param method 目标方法
     * @param args 目标方法的参数值
     */
    fun buildEvent(method: Method, args: Array<Any?>?): EventData {
        val builder = EventData.Builder()
        //解析接口
        var clazz: Class<*> = method.declaringClass
        val interfaceAnnotations = clazz.annotations
        // This pass is the only place a reporter class gets set; if it stays null here, build
        // throws at the end.
        readClassAnnotations(interfaceAnnotations, builder)
        //解析方法
        val methodAnnotations = method.annotations
        readMethodAnnotations(methodAnnotations, builder)
        //解析参数
        val argsAnnotations = method.parameterAnnotations
        readParamAnnotations(argsAnnotations, args, builder)


        return builder.build()
    }

    /**
     * 解析默认注解
     */
    private fun readClassAnnotations(annotations: Array<Annotation>, builder: EventData.Builder) {
        for (annotation in annotations) {
            if (annotation is EventName) {
                builder.setEventName(annotation.name)
            } else if (annotation is EventReporter) {
                builder.setReporterClass(annotation.clazz)
            }
        }
        // The default is used only when the declaring type has no EventReporter annotation.
        if (builder.getReporterClass() == null) {
            builder.setReporterClass(Reporter.defaultReporterClass)
        }
    }

    /**
     * 解析方法注解
     */
    private fun readMethodAnnotations(annotations: Array<Annotation>, builder: EventData.Builder) {
        // Without EventAction the action keeps the builder's "" default.
        for (annotation in annotations) {
            if (annotation is EventAction) {
                builder.setEventAction(annotation.action)
            }
        }
    }

    /**
     * 解析参数
     */
    private fun readParamAnnotations(
        paramsAnnotations: Array<Array<Annotation>>, args: Array<Any?>?,
        builder: EventData.Builder
    ) {
        // With a null args array no parameter is read and the count check is skipped.
        if (args == null) {
            //参数为空，直接返回。
            return
        }
        val argCount = paramsAnnotations.size
        // A mismatch throws; for example, 2 declared parameters with 3 values fails before
        // anything is added.
        checkArgCount(argCount, args.size)
        if (argCount > 0) {
            for (i in 0 until argCount) {
                //找到的参数凭借 Key添加到 Map中
                for (annotation in paramsAnnotations[i]) {
                    val arg = args[i]
                    // Null arguments add nothing, so an EventParam key whose value is null is
                    // absent from the map instead of mapped to null.
                    if (arg == null) {
                        continue
                    }
                    applyParam(annotation, arg, builder)
                }
            }
        }
    }

    private fun checkArgCount(argCount: Int, size: Int?) {
        if (size == null || argCount != size) {
            throw IllegalArgumentException("Argument count ($size) doesn't match expected count ($argCount)")
        }
    }

    /**
     * 解析参数
     */
    private fun applyParam(
        annotation: Annotation,
        o: Any,
        builder: EventData.Builder
    ) {
        // Annotations other than these three are ignored; for example, EventParam("id") with
        // argument 5 stores "id" -> 5.
        if (annotation is EventParam) {
            builder.getEventMap()[annotation.key] = o
        } else if (annotation is EventParamExt) {
            addJsonParams(o, builder)
        } else if (annotation is EventParamMap) {
            if (o is Map<*, *>) {
                // Copies every entry of the map, overwriting keys already written by earlier
                // parameters.
                builder.getEventMap().putAll(o as Map<String, Any>)
            } else {
                // A non-Map argument aborts the whole buildEvent call.
                throw IllegalArgumentException(o.javaClass.toString() + " cannot be cast to " + MutableMap::class.java.toString())
            }
        }
    }

    /**
     * 解析 json 字符串并且将内容更新到 builder.
     * @param o json字符串
     * @param builder builder
     */
    private fun addJsonParams(o: Any, builder: EventData.Builder) {
        if (o is String) {
            try {
                // For "{\"a\":1,\"b\":\"x\"}" this adds a -> 1 and b -> "x", replacing existing
                // keys of the same name.
                val jsonObject = JSONObject(o)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    builder.getEventMap()[key] = jsonObject.opt(key)
                }
            } catch (e: JSONException) {
                // A parse failure happens in the constructor before any key is read, so this
                // argument adds nothing and the event is still built.
                e.printStackTrace()
            }
        } else {
            // A non-String argument aborts the whole buildEvent call, unlike malformed JSON.
            throw IllegalArgumentException(
                "The parameter json must be " + String::class.java.toString() +
                        ",cannot be " + o.javaClass.toString()
            )
        }
    }
}
