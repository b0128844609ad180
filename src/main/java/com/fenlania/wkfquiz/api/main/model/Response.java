/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.fenlania.wkfquiz.api.main.model;

public class Response {

}
