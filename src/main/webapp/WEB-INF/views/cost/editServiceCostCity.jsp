<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改城市等级</title></head>
<body>
<h1>修改城市等级</h1>
<c:if test="${empty areaBean}"><p>没有城市编号为 <c:out value="${id}"/> 的城市</p></c:if>
<c:if test="${not empty areaBean}">
<p>城市编号: <c:out value="${id}"/> 省份: <c:out value="${areaBean.cpAreaName}"/> 城市: <c:out value="${areaBean.ciAreaName}"/></p>
<%-- /page/updateServiceCostCityLevel.do answers JSON {isOk, msg} (isOk 0 when the city was changed) --%>
<form method="post" action="${mvc}/page/updateServiceCostCityLevel.do" target="answer">
	<input type="hidden" name="id" value="<c:out value="${id}"/>"/>
	<p>城市(别名): <input type="text" name="areaNameAlias" value="<c:out value="${areaBean.areaCnameFull}"/>"/></p>
	<p>城市等级: <input type="text" name="cityLevel" value="<c:out value="${areaBean.cityLevel}"/>"/></p>
	<button type="submit">保存</button>
</form>
<iframe name="answer" title="保存结果"></iframe>
</c:if>
<p><a href="${mvc}/page/toServiceCostRegionLevel.do">返回列表</a></p>
</body>
</html>
