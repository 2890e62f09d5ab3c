<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改服务单备注</title></head>
<body>
<h1>修改服务单备注 <c:out value="${id}"/></h1>
<p><a href="${mvc}/page/toServiceOrderPage.do">服务单</a></p>
<%-- remark: the line breaks come as <br/> --%>
<p>当前备注 (remark): <c:out value="${remark}"/></p>
<form method="post" action="${mvc}/page/updateServiceOrder.do" target="answer">
	<input type="hidden" name="id" value="<c:out value="${id}"/>"/>
	<p>备注: <textarea name="remark" rows="4" cols="60"></textarea></p>
	<button type="submit">保存</button>
</form>
<iframe name="answer" title="结果" style="width:100%;height:5em"></iframe>
</body>
</html>
