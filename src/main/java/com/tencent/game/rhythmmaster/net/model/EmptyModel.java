/*
 * Declares a model type with no fields or methods; it does not implement JsonModel, so ModelParser
 * cannot take it.
 */
package com.tencent.game.rhythmmaster.net.model;

public class EmptyModel {

}
