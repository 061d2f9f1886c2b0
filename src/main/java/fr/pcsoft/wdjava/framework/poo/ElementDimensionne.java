package fr.pcsoft.wdjava.framework.poo;

/**
 * Marque les classes d'éléments qui portent elles-mêmes une dimension : lors de l'affectation d'une série à
 * un tableau de tels éléments, le dernier niveau de la série est affecté à l'élément et non compté comme une
 * dimension du tableau.
 */
public interface ElementDimensionne {
}
