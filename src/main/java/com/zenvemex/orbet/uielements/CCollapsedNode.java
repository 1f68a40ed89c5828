package com.zenvemex.orbet.uielements;

/**
 * The marker of a collapsed branch: the boxed arrow of CZoomedNode, pointing toward the hidden
 * children. CUIElementList files it in its own slot, COLLAPSE_NODE.
 */
public class CCollapsedNode extends CZoomedNode {
}
