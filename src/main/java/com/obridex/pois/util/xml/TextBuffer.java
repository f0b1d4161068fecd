/*
 * Mutable holder that carries the latest XML text between parser events until a closing tag reads
 * it.
 */
package com.obridex.pois.util.xml;

public class TextBuffer {

	private String text;
	
	public TextBuffer() { }
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
}
