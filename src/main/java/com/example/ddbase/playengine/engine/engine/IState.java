/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.example.ddbase.playengine.engine.engine;

public interface IState {
}
