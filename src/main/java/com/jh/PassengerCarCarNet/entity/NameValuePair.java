/*
 * Mutable pair of public String fields, a name and its value.
 */
package com.jh.PassengerCarCarNet.entity;

public class NameValuePair
{
	public String name;
	public String value;
}
