/*
 * Flattens an element's subtree into the strings of its text nodes, in document order. A
 * single-space piece is added before block elements and br, so the joined text keeps its word
 * breaks.
 */
package com.obrazo.checkrules.common

import com.brivilin.ultra.utils.isEmpty
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor

typealias OnParsingTextListenerEx = (List<String> , MutableList<String>) -> Unit

/**
 * 获取所有文本节点的文本
 */
fun Element.texts(): List<String> = ArrayList<String>().apply {

    NodeTraversor(object : NodeVisitor{
        override fun head(node: Node, depth: Int) {
            if (node is TextNode) {
                add(node.wholeText)
            } else if (node is Element) {
                // No separator is added at the start or after trailing space. For example, ["Hi"]
                // followed by a br gives ["Hi", " "], and a second br adds nothing.
                if (size > 0 && (node.isBlock || node.nodeName() == "br") && !lastCharEndWithWhitespace(this@apply))
                    add(" ")
            }
        }

        override fun tail(node: Node, depth: Int) {
        }
    }).traverse(this@texts)
}

private fun lastCharEndWithWhitespace(list: List<String>) =
        list.size == 0 || isEmpty(list.last()) || list.last().endsWith(" ")
